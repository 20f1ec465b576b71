/*
 * Input filter that accepts an insertion only when every character in it is a letter, as
 * Character.isLetter judges.
 */
package com.dalsavik.driver.utils;

import android.text.InputFilter;
import android.text.Spanned;

class TextFilter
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

        // Iterar por todos los caracteres
        for (int i = start;
             i < end;
             i++) {

            char character =
                    source.charAt(i);

            if (!Character.isLetter(character)) {

                return "";

            }

        }

        // null keeps the source unchanged; a deletion has start equal to end, skips the loop and
        // always reaches here.
        return null;

    }

}
