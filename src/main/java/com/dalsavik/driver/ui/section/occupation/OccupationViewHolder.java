/*
 * Caches the views of one occupation list row so an adapter in the same package can fill them
 * through the package-private fields without repeated lookups.
 */
package com.dalsavik.driver.ui.section.occupation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavik.driver.R;

public class OccupationViewHolder extends RecyclerView.ViewHolder {
  final TextView areaState;
  final TextView areaName;
  final TextView areaDistance;
  final TextView areaAddress;
  final TextView parkingLabelRegular;
  final TextView parkingLabelBold;
  final LinearLayout areaSlots;
  final ImageView direcionsMap;
  final ImageView imgAreaLogo;

  /**
   * Each view is looked up once, when the holder is created; some field names differ from their
   * ids, for example areaSlots reads R.id.boxSlots and direcionsMap reads R.id.directionsMap.
   */
  OccupationViewHolder(View itemView) {
    super(itemView);
    areaState = itemView.findViewById(R.id.areaState);
    areaName = itemView.findViewById(R.id.areaName);
    areaDistance = itemView.findViewById(R.id.areaDistance);
    areaAddress = itemView.findViewById(R.id.areaAddress);
    parkingLabelRegular = itemView.findViewById(R.id.parkingLabelRegular);
    parkingLabelBold = itemView.findViewById(R.id.parkingLabelBold);
    areaSlots = itemView.findViewById(R.id.boxSlots);
    direcionsMap = itemView.findViewById(R.id.directionsMap);
    imgAreaLogo = itemView.findViewById(R.id.img_area_logo);
  }
}
