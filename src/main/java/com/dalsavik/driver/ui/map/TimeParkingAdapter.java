/*
 * Lists the time adjustments of a parking detail as rows, each with a label and a signed duration.
 * TimeParkingFragment passes in the selected vehicle and an authorization flag, then hands over
 * the entries through data(). onBindViewHolder colours each row by the sign of its value and gets
 * the label from getProhibitionName. That method maps fixed keys to string resources, and
 * vehicle-dependent keys to entries of label arrays chosen by the vehicle's codes.
 */
package com.dalsavik.driver.ui.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.DetailParking;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.utils.UtilsForDates;

import java.util.ArrayList;
import java.util.List;

class TimeParkingAdapter extends RecyclerView.Adapter<TimeParkingViewHolder> {

    private static final String PROHIBITION_SECTOR = "Sector";
    private static final String PROHIBITION_EMISSIONS = "Emissions";
    private static final String PROHIBITION_USAGE = "Usage";
    private static final String PROHIBITION_TYPE = "VehicleType";
    private static final String PROHIBITION_REGULATION = "EndRegulation";
    private static final String PROHIBITION_TIME_RUSH = "RushTime";
    private static final String PROHIBITION_TIME_LOW = "LowTime";

    private final Context context;
    private final VehicleRequest vehicle;
    /**
     * When true, rush-time and off-peak rows show the authorized label instead of the vehicle's
     * usage.
     */
    private final boolean isAuthorized;
    /**
     * The adapter's own copy of the entries. data() replaces its contents, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<DetailParking> list = new ArrayList<>();

    /**
     * Resolved once here rather than on each bind. Red marks values of zero or below, and dark
     * marks positive values.
     */
    private final int colorNegative;
    private final int colorPositive;

    TimeParkingAdapter(Context context, VehicleRequest vehicle, boolean isAuthorized) {
        this.context = context;
        this.vehicle = vehicle;
        this.isAuthorized = isAuthorized;

        this.colorNegative = ContextCompat.getColor(context, R.color.red);
        this.colorPositive = ContextCompat.getColor(context, R.color.dark);
    }

    @Override
    public TimeParkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_list_time_parking, parent, false);

        return new TimeParkingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeParkingViewHolder viewHolder, int position) {
        final DetailParking bonus = list.get(position);

        viewHolder.bonusType.setText(bonus.getKey());

        final String text;

        // Zero falls into the negative branch, so it shows in red with a minus sign. Example:
        // value 1800000 gives "+" followed by textFromMillis(1800000), while -600000 gives "-"
        // followed by textFromMillis(600000).
        if (bonus.getValue() > 0) {
            viewHolder.bonusTime.setTextColor(this.colorPositive);
            viewHolder.bonusType.setTextColor(this.colorPositive);
            text = "+" + UtilsForDates.textFromMillis(bonus.getValue(), context);
        } else {
            viewHolder.bonusTime.setTextColor(this.colorNegative);
            viewHolder.bonusType.setTextColor(this.colorNegative);
            text = "-" + UtilsForDates.textFromMillis(Math.abs(bonus.getValue()), context);
        }

        viewHolder.bonusType.setText(getProhibitionName(bonus.getKey()));
        viewHolder.bonusTime.setText(text);
    }

    /**
     * Keys are checked in a fixed order. Usage, regulation, rush time and off-peak need at most
     * the usage fields. Emissions, sector and type need a non-null vehicle with the matching code
     * set. Any other key, or a null vehicle or code for those three, yields an empty string.
     */
    private String getProhibitionName(String key) {
        if (PROHIBITION_USAGE.equals(key)) {
            return getUsage();
        } else if (PROHIBITION_REGULATION.equals(key)) {
            return context.getString(R.string.parking_exception_next_regulation);
        } else if (PROHIBITION_TIME_RUSH.equals(key)) {
            final String rushTime = context.getString(R.string.parking_exception_rush_time);

            // Example: for RushTime with isAuthorized true, the label is the rush-time text, a
            // spaced dash, then the authorized text. When false, the usage text takes the place of
            // the authorized text and may be empty.
            if(isAuthorized){
                return String.format("%s - %s", rushTime, context.getString(R.string.authorized));
            } else{
                return String.format("%s - %s", rushTime, getUsage());
            }
        } else if (PROHIBITION_TIME_LOW.equals(key)) {
            final String lowTime = context.getString(R.string.parking_exception_off_peak);

            if(isAuthorized){
                return String.format("%s - %s", lowTime, context.getString(R.string.authorized));
            } else{
                return String.format("%s - %s", lowTime, getUsage());
            }

        } else if (vehicle != null) {
            if (PROHIBITION_EMISSIONS.equals(key) && vehicle.getEmission() != null) {
                // Starts empty, so a country with no label set reaches the empty result below
                // instead of indexing.
                String[] vehicle_emissions = new String[] {};

                // The vehicle country selects which emission label set applies; other countries
                // have none.
                if(vehicle.getCountry().equalsIgnoreCase("es")){
                    vehicle_emissions = context.getResources()
                            .getStringArray(R.array.vehicle_emissions);
                }else if(vehicle.getCountry().equalsIgnoreCase("de")){
                    vehicle_emissions = context.getResources()
                            .getStringArray(R.array.vehicle_emissions_deutschland);
                }else if(vehicle.getCountry().equalsIgnoreCase("fr")){
                    vehicle_emissions = context.getResources()
                            .getStringArray(R.array.vehicle_emissions_france);
                }

                // The emission code indexes the chosen array directly and must be less than its
                // length.
                return vehicle_emissions.length > 0 ? vehicle_emissions[vehicle.getEmission()] : "";
            }

            if (PROHIBITION_SECTOR.equals(key) && vehicle.getSector() != null) {
                String[] vehicle_sector = context.getResources()
                        .getStringArray(R.array.vehicle_sector);

                return vehicle_sector[vehicle.getSector()];
            }

            if (PROHIBITION_TYPE.equals(key) && vehicle.getType() != null) {
                String[] vehicle_type = context.getResources()
                        .getStringArray(R.array.vehicle_types);

                return vehicle_type[vehicle.getType()];
            }
        }

        return "";
    }

    /**
     * The same mapping as the dialog's usage branch, except that an unknown code returns an empty
     * string instead of throwing. A PMR vehicle always gets the PMR text.
     */
    private String getUsage() {
        if (vehicle == null) {
            return "";
        }

        if (vehicle.getPmr()) {
            return context.getString(R.string.parking_detail_pmr);
        } else if (vehicle.getUsage() == null) {
            return "";
        } else {
            switch (vehicle.getUsage()) {
                case 0:
                    return context.getString(R.string.parking_detail_sector);
                case 1:
                    return context.getString(R.string.short_personal);
                default:
                    return "";
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears before adding, so each call replaces all rows. notifyDataSetChanged then rebinds
     * every row.
     */
    public void data(List<DetailParking> list) {
        this.list.clear();
        this.list.addAll(list);

        this.notifyDataSetChanged();
    }
}
