/*
 * An empty ViewPager.OnPageChangeListener, so a subclass or anonymous instance can override only
 * the page callbacks it needs.
 */
package com.dalsavik.driver.ui.common;

import androidx.viewpager.widget.ViewPager;

public class PageObserver implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
