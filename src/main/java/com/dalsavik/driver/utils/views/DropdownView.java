package com.dalsavik.driver.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text field showing the option picked from a list.
 */
public class DropdownView extends AppCompatTextView {

    public DropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexSelection(int indexSelection) {
    }
}
