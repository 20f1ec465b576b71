/*
 * Parking schedule read from JSON: an all-day flag plus start and finish values under
 * "startParking" and "finishParking". Both are longs with no unit stated here, and they stay 0
 * when absent. isScheduleAllDay and setScheduleAllDay read and write the field serialized as
 * "allDay".
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class TimeTable {

    @SerializedName("allDay")
    private boolean allDay;
    @SerializedName("startParking")
    private long parkingStart;
    @SerializedName("finishParking")
    private long parkingFinish;

    public long getParkingStart() {
        return parkingStart;
    }

    public long getParkingFinish() {
        return parkingFinish;
    }

    public boolean isScheduleAllDay() {
        return allDay;
    }

    public void setParkingStart(long parkingStart) {
        this.parkingStart = parkingStart;
    }

    public void setParkingFinish(long parkingFinish) {
        this.parkingFinish = parkingFinish;
    }

    public void setScheduleAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
