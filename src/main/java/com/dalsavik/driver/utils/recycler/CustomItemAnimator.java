package com.dalsavik.driver.utils.recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default animations, less the cross-fade on changed rows, so rows updated in place do not
 * flicker.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
