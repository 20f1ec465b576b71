/*
 * Groups a ticket with the id and plate of the vehicle its alarms belong to.
 */
package com.dalsavik.driver.alarms

import com.dalsavik.driver.model.api.Ticket

data class AlarmInfo(
	val ticket: Ticket,
	val vehicleId: String,
	val vehiclePlate: String
)
