/*
 * Wraps one Feedback under the JSON key "ticket", giving the outer object around it.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class FeedbackData {

    @SerializedName("ticket")
    private Feedback ticket;

    public FeedbackData(Feedback ticket) {
        this.ticket = ticket;
    }

    public Feedback getTicket() {
        return ticket;
    }

    public void setTicket(Feedback ticket) {
        this.ticket = ticket;
    }
}
