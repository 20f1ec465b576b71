/*
 * Keeps the user's vehicles in memory as a map from vehicle id to VehicleRequest and stores the
 * whole map as one JSON string in private shared preferences. Each method that changes the map
 * rewrites the stored JSON afterwards, and get reloads from storage whenever the map is empty. The
 * primary vehicle, found by scanning for getPrimary, is the one that gains or loses a ticket
 * through setCurrent and clearTicket. toString and the two logging methods give a short text form
 * of the map for reports.
 */
package com.dalsavik.driver.model.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsavik.driver.model.api.Ticket;
import com.dalsavik.driver.model.api.VehicleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Internal vehicle keeper with:
 * 1. Single pattern instance
 * 2. Multiple values
 */
public class VehicleManager {
    private static final String PREFS_NAME = "VehicleManagerPrefs";
    private static final String KEY_VEHICLES = "vehicles";
    private static VehicleManager instance;
    private SharedPreferences sharedPreferences;

    private Map<String, VehicleRequest> items = new HashMap<>();

    public static VehicleManager get(Context context) {
        if (instance == null) {
            instance = new VehicleManager(context);
        }

        // Reload from preferences when nothing is held in memory
        if (instance.items.isEmpty()) {
            instance.loadVehicles();
        }
        return instance;
    }

    private VehicleManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Start by loading existing vehicles by ID from preferences
        loadVehicles();
    }

    public void clean() {
        this.items.clear();
        this.saveVehicles();
    }

    public VehicleRequest item(String key) {
        return this.items.get(key);
    }

    /**
     * Vehicles are keyed by getId, so a vehicle whose id is already present replaces the earlier
     * entry. A null vehicle is ignored and nothing is saved.
     */
    public void item(VehicleRequest vehicle) {
        if (vehicle != null) {
            this.items.put(vehicle.getId(), vehicle);
            this.saveVehicles();
        }
    }

    public List<VehicleRequest> list() {
        return new ArrayList<>(this.items.values());
    }

    /**
     * Replaces the whole map. Each vehicle goes through item(VehicleRequest), which skips nulls
     * and saves, so storage is written once per vehicle and once more at the end. When ids repeat,
     * the last vehicle with that id is kept.
     */
    public void list(List<VehicleRequest> vehicles) {
        this.items.clear();

        for (VehicleRequest vehicle : vehicles) {
            this.item(vehicle);
        }

        this.saveVehicles();
    }

    public void logFirebaseCurrentVehicles() {
        if (items != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("VEHICLES", items.toString());
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("VEHICLES", "items are null");
        }
    }

    /**
     * When the map has entries it returns the map's text. Otherwise it reloads from storage but
     * still returns a fixed message, or the exception text if loading throws.
     */
    public String sendItemsToAnalyticsLog() {
        if (items != null && items.size() > 0) {
            return items.toString();
        } else {
            try {
                loadVehicles();
                return "vehicles are null";
            } catch (Exception e) {
                return e.toString();
            }

        }
    }

    public void clearTicket() {
        if (this.selected() != null) {
            this.selected().clearTicket();
        }

        this.saveVehicles();
    }

    /**
     * Nothing happens when there is no primary vehicle. The vehicle returned by attachTicket is
     * stored under its own id and replaces the entry for that id.
     */
    public void setCurrent(Ticket ticket) {
        if (this.selected() != null) {
            // Update vehicle values
            VehicleRequest vehicle = this.selected().attachTicket(ticket);
            this.items.put(vehicle.getId(), vehicle);
            this.saveVehicles();
        }
    }

    /**
     * Returns the primary vehicle, or null if there is none.
     */
    public VehicleRequest selected() {
        // If more than one vehicle is primary, the one returned depends on HashMap iteration
        // order.
        List<VehicleRequest> vehicles = new ArrayList<>(this.items.values());

        if (vehicles.size() > 0) {
            for (VehicleRequest vehicle : vehicles) {
                if (vehicle.getPrimary()) {
                    return vehicle;
                }
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Example: primary AB1 with ticket 7, CD2 with ticket 9 and two more vehicles without
        // tickets give "[AB1* - 7][CD2 - 9] +2". Bracket order follows map iteration, and vehicles
        // that are neither primary nor ticketed are only counted.
        StringBuilder builder = new StringBuilder();
        int totals = 0;

        for (VehicleRequest vehicle : this.items.values()) {
            if (vehicle.getPrimary()) {
                builder.append("[")
                        .append(vehicle.getPlate())
                        .append("*")
                ;

                // Append the ticket id if the primary vehicle has one
                if (vehicle.getTicket() != null) {
                    builder.append(" - ").append(vehicle.getTicket().getId());
                }

                // End current result
                builder.append("]");
            } else {
                if (vehicle.getTicket() != null) {
                    builder.append("[")
                            .append(vehicle.getPlate())
                            .append(" - ").append(vehicle.getTicket().getId())
                            .append("]")
                    ;
                } else {
                    ++totals;
                }
            }
        }

        if (totals > 0) {
            builder.append(" +").append(totals);
        }

        return builder.toString();
    }

    private void loadVehicles() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(KEY_VEHICLES, null);

        // Parse stored vehicles; fall back to an empty map if nothing is stored
        this.items = gson.fromJson(json, new TypeToken<Map<String, VehicleRequest>>(){}.getType());

        if (this.items == null) {
            this.items = new HashMap<>();
        }
    }

    private void saveVehicles() {
        Gson gson = new Gson();
        String json = gson.toJson(this.items);
        sharedPreferences.edit().putString(KEY_VEHICLES, json).apply();
    }
}
