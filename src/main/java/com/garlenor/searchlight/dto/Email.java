/*
 * Holds a subject, body and resume flag that are set only through setters; Gson maps each field to
 * the JSON key named in its annotation.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class Email {

    @SerializedName("subject")
    private String mSubject;

    @SerializedName("body")
    private String mBody;

    @SerializedName("resume")
    private boolean mResume;

    public void setResume(boolean resume) {
        mResume = resume;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }
}
