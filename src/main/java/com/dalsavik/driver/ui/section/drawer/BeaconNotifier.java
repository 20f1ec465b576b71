/*
 * Callback that receives a list of altbeacon Beacon objects through notify.
 */
package com.dalsavik.driver.ui.section.drawer;

import java.util.List;

import org.altbeacon.beacon.Beacon;

public interface BeaconNotifier {
  void notify(List<Beacon> data);
}
