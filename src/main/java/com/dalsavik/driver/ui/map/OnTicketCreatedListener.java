package com.dalsavik.driver.ui.map;

/**
 * Told once a parking ticket has been created.
 */
public interface OnTicketCreatedListener {
    void tickedCreated();
}
