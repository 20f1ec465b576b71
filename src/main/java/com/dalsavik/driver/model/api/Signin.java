/*
 * Immutable pair of token and locale, serialized as "token" and "locale". Both fields are final
 * and set only by the constructor, so an instance cannot change after creation.
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

public class Signin {

    @SerializedName("token")
    private final String token;
    @SerializedName("locale")
    private final String locale;

    public Signin(String token, String locale) {
        this.token = token;
        this.locale = locale;
    }

    public String getToken() {
        return token;
    }

    public String getLocale() {
        return locale;
    }
}
