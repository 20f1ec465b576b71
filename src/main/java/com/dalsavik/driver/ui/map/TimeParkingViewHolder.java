/*
 * Holds the two text views of item_list_time_parking, so TimeParkingAdapter can set each row's
 * label and signed time without repeated lookups.
 */
package com.dalsavik.driver.ui.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavik.driver.R;

class TimeParkingViewHolder extends RecyclerView.ViewHolder {

    final TextView bonusTime;
    final TextView bonusType;

    TimeParkingViewHolder(@NonNull View itemView) {
        super(itemView);

        bonusTime = itemView.findViewById(R.id.bonusTime);
        bonusType = itemView.findViewById(R.id.bonusType);
    }
}
