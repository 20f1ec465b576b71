/*
 * Wizard steps. Each step holds a drawable id, a title string id and a description string id, all
 * as Android resource references.
 */
package com.dalsavik.driver.ui.guide;

import com.dalsavik.driver.R;

public enum Page {

    PAGE1(R.drawable.wizard_step_01, R.string.wizard_page1_title, R.string.wizard_page1_description),
    PAGE2(R.drawable.wizard_step_02, R.string.wizard_page2_title, R.string.wizard_page2_description),
    PAGE3(R.drawable.wizard_step_03, R.string.wizard_page3_title, R.string.wizard_page3_description);

    private final int image;
    private final int title;
    private final int message;

    Page(int image, int title, int message) {
        this.image = image;
        this.title = title;
        this.message = message;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public int getMessage() {
        return message;
    }

    /**
     * The same for every constant, so all steps inflate view_wizard and differ only in the
     * resources above.
     */
    public int getLayout() {
        return R.layout.view_wizard;
    }
}
