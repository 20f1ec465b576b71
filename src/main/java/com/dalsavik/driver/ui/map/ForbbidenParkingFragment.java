/*
 * A dialog that explains why parking is prohibited for the selected vehicle. The prohibition type
 * arrives as a string argument under KEY_ITEM. onViewCreated matches it against the keys below and
 * fills the bonusTime text. The text comes either from string resources or from label arrays
 * indexed by the vehicle's stored codes. If no branch sets the text, the layout's own text stays.
 */
package com.dalsavik.driver.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.model.manager.VehicleManager;

public class ForbbidenParkingFragment extends DialogFragment {

    private static final String PROHIBITION_SECTOR = "Sector";
    private static final String PROHIBITION_EMISSIONS = "Emissions";
    private static final String PROHIBITION_USAGE = "Usage";
    private static final String PROHIBITION_TYPE = "VehicleType";
    private static final String PROHIBITION_REGULATION = "OutRegulation";

    /**
     * The argument key. Its value is matched against the PROHIBITION_ constants.
     */
    public static final String KEY_ITEM = "item";

    private String typeProhibition;

    public static Fragment instance() {
        return new ForbbidenParkingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);

        // The fragment must be created with arguments. Otherwise getArguments() returns null and
        // this line throws.
        typeProhibition = getArguments().getString(KEY_ITEM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_forbbiden_parking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken from VehicleManager.selected(). It must be non-null for the Usage, Emissions,
        // Sector and VehicleType cases, since those branches read its fields.
        VehicleRequest vehicle = VehicleManager.get(getContext()).selected();

        view.findViewById(R.id.closeButton).setOnClickListener(this::closeDialog);

        TextView textView = view.findViewById(R.id.bonusTime);

        if (PROHIBITION_REGULATION.equals(typeProhibition)) {
            textView.setText(R.string.parking_exception_prohibition_regulation);
        } else if (PROHIBITION_USAGE.equals(typeProhibition)) {

            // A PMR vehicle gets the PMR text whatever its usage code. Otherwise usage 0 and 1
            // pick their texts, a null usage leaves the text unchanged, and any other code throws
            // IllegalStateException.
            if (vehicle.getPmr()) {
                textView.setText(R.string.parking_detail_pmr);
            } else if (vehicle.getUsage() != null) {
                switch (vehicle.getUsage()) {
                    case 0:
                        textView.setText(R.string.parking_detail_sector);
                        break;
                    case 1:
                        textView.setText(R.string.short_personal);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + vehicle.getUsage());
                }
            }

        } else {

            if (PROHIBITION_EMISSIONS.equals(typeProhibition) && vehicle.getEmission() != null) {
                String[] vehicle_emissions = null;

                // Country codes are compared ignoring case. Any other country leaves the array
                // null and the text unchanged. Example: country "DE" with emission 2 shows the
                // third entry of vehicle_emissions_deutschland.
                if(vehicle.getCountry().equalsIgnoreCase("es")){
                    vehicle_emissions = getResources()
                            .getStringArray(R.array.vehicle_emissions);
                }else if(vehicle.getCountry().equalsIgnoreCase("de")){
                    vehicle_emissions = getResources()
                            .getStringArray(R.array.vehicle_emissions_deutschland);
                }else if(vehicle.getCountry().equalsIgnoreCase("fr")){
                    vehicle_emissions = getResources()
                            .getStringArray(R.array.vehicle_emissions_france);
                }

                if(vehicle_emissions!=null){
                    textView.setText(vehicle_emissions[vehicle.getEmission()]);
                }
            }

            // Sector and type codes are used directly as array indexes, so they must lie within
            // their arrays. A null code leaves the text unchanged.
            if (PROHIBITION_SECTOR.equals(typeProhibition) && vehicle.getSector() != null) {
                String[] vehicle_sector = getResources()
                        .getStringArray(R.array.vehicle_sector);

                textView.setText(vehicle_sector[vehicle.getSector()]);
            }

            if (PROHIBITION_TYPE.equals(typeProhibition) && vehicle.getType() != null) {
                String[] vehicle_type = getResources()
                        .getStringArray(R.array.vehicle_types);

                textView.setText(vehicle_type[vehicle.getType()]);
            }
        }
    }

    private void closeDialog(View view) {
        dismiss();
    }

}
