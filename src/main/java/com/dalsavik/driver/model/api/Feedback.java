/*
 * Gson model of a ticket with subject, priority, type, a comment and a list of custom fields. The
 * nested Body wraps the comment text under "body", and each CustomField pairs a numeric field id
 * with a string value under "id" and "value". FeedbackData wraps one instance under the key
 * "ticket".
 */
package com.dalsavik.driver.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feedback {

    /**
     * Numeric ids that can be passed as CustomField.id. Nothing in this class adds them to fields,
     * so callers build that list themselves.
     */
    public static final long ID_TYPE = 114101778793L;
    public static final long ID_DEVICE_MODEL = 114101762854L;
    public static final long ID_DEVICE_VERSION = 114101765413L;
    public static final long ID_DEVICE_OS = 114101770773L;
    public static final long ID_PHONE = 114101783073L;

    @SerializedName("priority")
    private final String priority;
    @SerializedName("subject")
    private String subject;
    @SerializedName("type")
    private final String type;
    /**
     * Serialized under the "comment" key. Like fields, it stays null until its setter runs,
     * because the constructor sets neither. Gson omits null fields by default, so both keys are
     * then left out.
     */
    @SerializedName("comment")
    private Body commnet;
    @SerializedName("custom_fields")
    private List<CustomField> fields;


    /**
     * Priority and type are final and set only here, so every instance serializes with "low" and
     * "question". The subject default can be replaced through setSubject.
     */
    public Feedback() {
        this.subject = "Nueva valoraci\u00f3n";
        this.priority = "low";
        this.type = "question";
    }

    public String getSubject() {
        return subject;
    }

    public Body getCommnet() {
        return commnet;
    }

    public List<CustomField> getFields() {
        return fields;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setCommnet(Body commnet) {
        this.commnet = commnet;
    }

    public void setFields(List<CustomField> fields) {
        this.fields = fields;
    }

    public static class Body {

        @SerializedName("body")
        private String body;

        public Body(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }


    /**
     * One entry of the "custom_fields" array. Both values are given at construction and can be
     * changed through setters.
     */
    public static class CustomField {

        @SerializedName("id")
        private long id;
        @SerializedName("value")
        private String value;

        public CustomField(long id, String value) {
            this.id = id;
            this.value = value;
        }

        public long getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
