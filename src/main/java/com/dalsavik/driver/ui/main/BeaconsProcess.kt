/*
 * Contract for starting and stopping beacon scans and receiving found beacons.
 */
package com.dalsavik.driver.ui.main

import org.altbeacon.beacon.Beacon

interface BeaconsProcess {
    fun beaconsFound(beacons: List<Beacon>)
    fun startScan()
    fun stopScan()
}
