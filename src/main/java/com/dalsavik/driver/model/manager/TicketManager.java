/*
 * Holds the app's current Ticket as one shared instance and mirrors it in private shared
 * preferences as JSON under a single key. get creates the instance from the application context on
 * first use, and the constructor reads the stored ticket back, so current() returns the last
 * ticket set before a restart. setCurrent writes to storage on every call, and clean drops both
 * the in-memory ticket and the stored key.
 */
package com.dalsavik.driver.model.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalsavik.driver.model.api.Ticket;

/**
 * Internal ticket keeper with:
 * 1. Single pattern instance
 * 2. Persisted current ticket
 */
public class TicketManager {
    private static final String PREFS_NAME = "TicketPrefs";
    private static final String KEY_CURRENT_TICKET = "currentTicket";

    private static TicketManager instance;
    private SharedPreferences sharedPreferences;
    private Ticket item;

    // Private constructor to enforce Singleton pattern
    private TicketManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // gson is assigned before loadTicket runs because loadTicket needs it to parse the stored
        // text; the field is declared further down but still starts out null.
        gson = new Gson();
        loadTicket();
    }

    // Provide global access to the singleton instance
    public static TicketManager get(Context context) {
        if (instance == null) {
            instance = new TicketManager(context.getApplicationContext());
        }
        return instance;
    }

    public void clean(){
        this.item=null;
        // Clear the persisted ticket
        sharedPreferences.edit().remove(KEY_CURRENT_TICKET).apply();
    }

    public Ticket current(){
        return item;
    }

    public void setCurrent(Ticket item){
        this.item=item;
        saveTicket(); // Persist the ticket whenever it's set
    }

    private Gson gson;

    private void saveTicket() {
        String json = gson.toJson(item);
        sharedPreferences.edit().putString(KEY_CURRENT_TICKET, json).apply();
    }

    private void loadTicket() {
        String json = sharedPreferences.getString(KEY_CURRENT_TICKET, null);
        if (json != null) {
            item = gson.fromJson(json, Ticket.class);
        } else {
            item = null;
        }
    }
}
