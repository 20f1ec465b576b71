/*
 * Gson body naming a ticket by id under "TicketId", plus a "CloseWithWidget" flag that stays false
 * unless setWidget(true) is called.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class TicketDelete {

    @SerializedName("TicketId")
    private String id;
    @SerializedName("CloseWithWidget")
    private boolean widget;

    public String getId() {
        return id;
    }

    public boolean isWidget() {
        return widget;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWidget(boolean widget) {
        this.widget = widget;
    }
}
