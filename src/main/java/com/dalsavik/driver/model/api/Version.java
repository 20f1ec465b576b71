/*
 * Version check result read from JSON: an int status and a nextVersion string. CORRECT, OPTIONAL
 * and MANDATORY name the status values 0, 1 and 2, but nothing here rejects other numbers.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class Version {

    // Status
    public static final int CORRECT = 0;
    public static final int OPTIONAL = 1;
    public static final int MANDATORY = 2;

    // Status key
    public static final String KEY_VERSION = "version";

    /**
     * A JSON without "status" leaves the default 0, which equals CORRECT.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("nextVersion")
    private String nextVersion;

    public int getStatus() {
        return status;
    }

    public String getNextVersion() {
        return nextVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNextVersion(String nextVersion) {
        this.nextVersion = nextVersion;
    }
}
