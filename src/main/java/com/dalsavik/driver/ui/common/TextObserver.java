/*
 * A TextWatcher whose three callbacks all do nothing, so a subclass or anonymous class can
 * override only the callback it needs.
 */
package com.dalsavik.driver.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

public class TextObserver implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
