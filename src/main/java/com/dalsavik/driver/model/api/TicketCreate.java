/*
 * Gson body describing a new parking ticket: area, vehicle, start time, coordinates, how it was
 * opened and whether to extend it. The class only stores values through setters. No field is
 * checked or derived, so callers must fill each one they need before serialization.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class TicketCreate {

    // Defines the way you open a parking area
    public static final int MANUAL = 1;
    /**
     * Codes for openedBy, counting up from MANUAL at 1. Nothing here keeps widget or foundByBeacon
     * in line with the code chosen, so a caller passing WIDGET or BEACON sets those flags
     * separately.
     */
    public static final int BEACON = 2;
    public static final int WIDGET = 3;
    public static final int BUTTON = 4;
    public static final int VOICECOMMAND = 5;
    public static final int WEB = 6;
    public static final int MAP = 7;

    @SerializedName("areaId")
    private String areaId;
    @SerializedName("vehicleId")
    private String vehicleId;
    /**
     * Kept as a String and sent under "startParking"; no format is enforced here.
     */
    @SerializedName("startParking")
    private String date;
    @SerializedName("createWithWidget")
    private boolean widget;
    @SerializedName("areaFoundByBeacon")
    private boolean foundByBeacon;
    @SerializedName("openedBy")
    private int openedBy;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Boxed so it can stay null. Gson omits null fields by default, so the "extendTicket" key is
     * left out unless setExtendTicket ran. The primitive booleans above always serialize as true
     * or false.
     */
    @SerializedName("extendTicket")
    private Boolean extendTicket;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWidget(boolean widget) {
        this.widget = widget;
    }

    public void setFoundByBeacon(boolean foundByBeacon) {
        this.foundByBeacon = foundByBeacon;
    }

    public void setOpenedBy(int openedBy) {
        this.openedBy = openedBy;
    }

    /**
     * Coordinates are plain strings, so their number format is whatever the caller supplies.
     */
    public void setLatitude(String latitude) {
        this.latitude =  latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getDate() {
        return date;
    }

    public boolean isWidget() {
        return widget;
    }

    public boolean isFoundByBeacon() {
        return foundByBeacon;
    }

    public int getOpenedBy() {
        return openedBy;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Boolean getExtendTicket() {
        return extendTicket;
    }

    public void setExtendTicket(Boolean extendTicket) {
        this.extendTicket = extendTicket;
    }
}
