package com.dalsavik.driver.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text field showing the option picked from a list, and remembering that option's index.
 */
public class DropdownView extends AppCompatTextView {

    private int indexSelection = -1;

    public DropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexSelection(int indexSelection) {
        this.indexSelection = indexSelection;
    }
}
