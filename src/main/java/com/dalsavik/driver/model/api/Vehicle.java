/*
 * Gson model of a vehicle with id, plate, country, emission, photo, brand and model, plus the
 * ticket attached to it. setTicket, the chainable attachTicket and clearTicket all write the same
 * ticket field. toString gives a debug view of most fields.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class Vehicle {

    // Key info
    public static final String KEY_ID = "vehicleId";
    public static final String KEY_PLATE = "vehiclePlate";

    @SerializedName("vehicleId")
    private String id;
    @SerializedName("photo")
    private String photo;
    @SerializedName("country")
    private String country;
    @SerializedName("emission")
    private int emission;
    @SerializedName("licensePlate")
    private String plate;
    /**
     * The JSON key "default" is a Java keyword, so the field is named primary and mapped by
     * annotation.
     */
    @SerializedName("default")
    private boolean primary;
    @SerializedName("brand")
    private String brand;
    @SerializedName("model")
    private String model;
    @SerializedName("ticket")
    private Ticket ticket;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCountry() {
        return country;
    }

    public int getEmission() {
        return emission;
    }

    public String getPlate() {
        return plate;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmission(int emission) {
        this.emission = emission;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    /**
     * Same effect as setTicket but returns this, so the vehicle can be passed straight on in one
     * expression. VehicleUpdateRequest offers the same pair.
     */
    public Vehicle attachTicket(Ticket ticket) {
        this.ticket = ticket;
        return this;
    }

    /**
     * Setting null means getTicket returns null afterwards, and Gson by default leaves the
     * "ticket" key out when serializing.
     */
    public void clearTicket() {
        this.ticket = null;
    }

    @Override
    public String toString() {
        // Leaves out brand and model. The ticket appears through its own toString, or as "null"
        // when cleared.
        return "Vehicle{" +
                "id='" + id + '\'' +
                ", photo='" + photo + '\'' +
                ", country='" + country + '\'' +
                ", emission=" + emission +
                ", plate='" + plate + '\'' +
                ", primary=" + primary +
                ", ticket=" + ticket +
                '}';
    }
}
