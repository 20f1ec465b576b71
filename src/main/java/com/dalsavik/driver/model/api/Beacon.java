/*
 * Gson-mapped holder for two string lists read from the JSON keys "uuids" and "prefixs".
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Beacon {

    @SerializedName("uuids")
    private List<String> uudis;
    @SerializedName("prefixs")
    private List<String> prefixes;

    /**
     * Both lists start empty, so callers can iterate them without a null check until a setter
     * replaces them. When Gson builds this through the no-arg constructor, keys missing from the
     * JSON leave these empty lists in place.
     */
    public Beacon() {
        uudis = new ArrayList<>();
        prefixes = new ArrayList<>();
    }

    public List<String> getUudis() {
        return uudis;
    }

    public List<String> getPrefixes() {
        return prefixes;
    }

    public void setUudis(List<String> uudis) {
        this.uudis = uudis;
    }

    public void setPrefixes(List<String> prefixes) {
        this.prefixes = prefixes;
    }
}
