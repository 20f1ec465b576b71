/*
 * Listener callback that receives a Ticket when it is updated.
 */
package com.dalsavik.driver.ui.main

import com.dalsavik.driver.model.api.Ticket

interface TicketInterface {
    fun onTicketUpdated(ticket: Ticket)
}
