/*
 * Gson request body for a vehicle. It holds descriptive fields, usage and sector codes, a PMR
 * flag, the default flag and an attached ticket. setData applies the rule between those flags:
 * with PMR true, usage and sector are not touched. Otherwise usage is stored, and a PROFESSIONAL
 * usage must come with a sector. attachTicket and clearTicket mirror Vehicle's.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;
import com.dalsavik.driver.exceptions.EmptyException;

public class VehicleUpdateRequest {

    /**
     * Values for usage; only PROFESSIONAL triggers the sector requirement in the private setUsage
     * below.
     */
    public static final int PROFESSIONAL = 0;
    public static final int PERSONAL = 1;

    @SerializedName("vehicleId")
    private String id;
    @SerializedName("photo")
    private String photo;
    @SerializedName("brandModel")
    private String brandModel;
    @SerializedName("country")
    private String country;
    @SerializedName("licensePlate")
    private String plate;
    /**
     * Boxed Integer fields start null, and Gson omits null fields by default. So type, emission,
     * usage and sector appear in the JSON only once set, while PMR and primary are primitives and
     * always sent.
     */
    @SerializedName("vehicleType")
    private Integer type;
    @SerializedName("emission")
    private Integer emission;
    @SerializedName("usage")
    private Integer usage;
    @SerializedName("sectorType")
    private Integer sector;
    @SerializedName("PMR")
    private boolean PMR;
    @SerializedName("default")
    private boolean primary;
    @SerializedName("ticket")
    private Ticket ticket;

    /**
     * Getters
     */

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public String getCountry() {
        return country;
    }

    public String getPlate() {
        return plate;
    }

    public Integer getType() {
        return type;
    }

    public Integer getEmission() {
        return emission;
    }

    public Integer getUsage() {
        return usage;
    }

    public Integer getSector() {
        return sector;
    }

    public boolean isPMR() {
        return PMR;
    }

    public boolean isPrimary() {
        return primary;
    }

    public Ticket getTicket() {
        return ticket;
    }

    /**
     * Setters
     */

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setEmission(Integer emission) {
        this.emission = emission;
    }

    public void setUsage(Integer usage) {
        this.usage = usage;
    }

    public void setSector(Integer sector) {
        this.sector = sector;
    }

    public void setPMR(boolean pmr) {
        this.PMR = pmr;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    /**
     * Helpers
     */
    public void setData(boolean pmr, Integer vehicleUsage, Integer vehicleSector) throws EmptyException {

        // PMR
        setPMR(pmr);

        // Is the user not PMR?
        if (!pmr) {
            // When pmr is true this call is skipped, so usage and sector keep whatever they held
            // before. When it is false, vehicleUsage is unboxed to int here, so a null usage
            // throws NullPointerException before any check.
            setUsage(vehicleUsage, vehicleSector);
        }
    }

    /**
     * Differs from the public setUsage(Integer) by arity, which is how setData reaches this one.
     * It stores usage first. For PROFESSIONAL, a sector of -1 throws EmptyException, leaving usage
     * set and sector unchanged. Example: usage 0 with sector 3 stores both. Usage 1 with sector -1
     * stores only the usage and skips the sector check. A null sector with usage 0 throws
     * NullPointerException when compared with -1.
     */
    private void setUsage(int vehicleUsage, Integer vehicleSector) throws EmptyException {
        // Option selected
        this.usage = vehicleUsage;

        // Is the user professional?
        if (vehicleUsage == PROFESSIONAL) {
            // Check if the vehicle sector has been selected
            if (vehicleSector != -1) {
                // Alright, so store it
                setSector(vehicleSector);
            } else {
                // No sector selected
                throw new EmptyException();
            }
        }
    }

    public VehicleUpdateRequest attachTicket(Ticket ticket) {
        this.ticket = ticket;
        return this;
    }

    public void clearTicket() {
        this.ticket = null;
    }

}
