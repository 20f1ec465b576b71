/*
 * Carries a server error's code as the exception message, plus two optional detail strings. The
 * shorter constructors fill the missing details with empty strings rather than null.
 */
package com.dalsavik.driver.network;

import java.io.IOException;

/**
 * Custom error response handler
 */
public class ResponseException extends IOException {
    private final String
            message,
            information,
            description
    ;

    public ResponseException(String message) {
        this.message = message;
        this.information = "";
        this.description = "";
    }

    public ResponseException(String message, String info) {
        this.message = message;
        this.information = info;
        this.description = "";
    }

    public ResponseException(String message, String info, String description) {
        this.message = message;
        this.information = info;
        this.description = description;
    }

    /**
     * Overridden to return this field because no message is passed to the IOException superclass.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public String getInformation() {
        return this.information;
    }

    public String getDescription() {
        return this.description;
    }
}
