/*
 * A dialog that lists parking time adjustments. Its arguments carry the entries as a JSON string
 * under KEY_LIST and an authorization flag under KEY_AUTHORIZED. onCreate decodes them, and
 * onViewCreated hands them with the selected vehicle to a TimeParkingAdapter.
 */
package com.dalsavik.driver.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.DetailParking;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.model.manager.VehicleManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TimeParkingFragment extends DialogFragment {

    public static final String KEY_LIST = "list";
    public static final String KEY_AUTHORIZED = "authorized";

    private List<DetailParking> data;

    private boolean isAuthorized = false;

    public static Fragment instance() {
        return new TimeParkingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);

        // A missing KEY_AUTHORIZED reads as false. getArguments() itself must be non-null.
        this.isAuthorized = getArguments().getBoolean(KEY_AUTHORIZED);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DetailParking objects instead of untyped maps.
        Type listType = new TypeToken<ArrayList<DetailParking>>() {}.getType();

        // KEY_LIST must hold a JSON array of DetailParking. The decoded list belongs to this
        // fragment, and onViewCreated removes entries from it.
        this.data = new Gson()
                .fromJson(getArguments().getString(KEY_LIST), listType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_time_parking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.list);

        // Drops a zero-valued first entry. Only the first entry is checked, so zeros elsewhere are
        // still listed. An empty list shows no rows.
        if(!data.isEmpty() && data.get(0).getValue() == 0){
            data.remove(0);
        }

        final VehicleRequest vehicle = VehicleManager.get(getContext()).selected();

        // The vehicle may be null. In that case the adapter labels only keys that need no vehicle
        // codes.
        TimeParkingAdapter adapter = new TimeParkingAdapter(getContext(), vehicle, this.isAuthorized);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Called after setAdapter. data() copies the list and refreshes the rows.
        adapter.data(data);

        view.findViewById(R.id.closeButton).setOnClickListener(this::closeDialog);
    }

    private void closeDialog(View view) {
        dismiss();
    }

}
