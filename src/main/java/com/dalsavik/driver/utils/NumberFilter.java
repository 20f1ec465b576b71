/*
 * Input filter that lets an edit through only when every inserted character is a digit.
 */
package com.dalsavik.driver.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberFilter
        implements InputFilter {

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {

        for (int i = start;
             i < end;
             i++) {

            if (!Character.isDigit(
                    source.charAt(i)
            )) {

                // One non-digit rejects the whole inserted span, so pasting "12a" inserts nothing
                // rather than "12".
                return "";

            }

        }

        return null;

    }

}
