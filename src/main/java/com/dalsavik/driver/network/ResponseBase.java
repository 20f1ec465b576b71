/*
 * Gson model of the JSON envelope the server wraps around each response: an optional error object
 * and a data payload of the requested type T. DataConverter reads it and either throws on error or
 * returns data.
 */
package com.dalsavik.driver.network;

import com.google.gson.annotations.SerializedName;

/**
 * Default JSON response wrapper
 */
public class ResponseBase<T> {

    @SerializedName("error")
    private ResponseError error;

    @SerializedName("data")
    private T data;

    // Getters and setters
    public ResponseError getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public void setError(ResponseError error) {
        this.error = error;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static class ResponseError {

        /**
         * code becomes the ResponseException message, so the exception's getMessage returns this
         * error code.
         */
        @SerializedName("code")
        private String code;

        /**
         * The JSON field additionalInfo maps to information, which ResponseException exposes
         * through getInformation.
         */
        @SerializedName("additionalInfo")
        private String information;

        @SerializedName("description")
        private String description;

        // Getters and setters
        public String getCode() {
            return code;
        }

        public String getInformation() {
            return information;
        }

        public String getDescription() {
            return description;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

}
