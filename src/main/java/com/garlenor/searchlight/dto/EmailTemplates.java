/*
 * Wraps a HashMap from string keys to EmailTemplateWithOrderDto groups so the whole map can be
 * passed through an Android Parcel.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class EmailTemplates implements Parcelable{
    private HashMap<String, EmailTemplateWithOrderDto> emailTemplatesNew;

    public HashMap<String, EmailTemplateWithOrderDto> getEmailTemplatesNew() {
        return emailTemplatesNew;
    }

    public void setEmailTemplatesNew(HashMap<String, EmailTemplateWithOrderDto> emailTemplatesNew) {
        this.emailTemplatesNew = emailTemplatesNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeMap stores each key and value with writeValue, so every EmailTemplateWithOrderDto value
     * is written as a Parcelable tagged with its class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.emailTemplatesNew);
    }

    public EmailTemplates() {
    }

    /**
     * The class loader passed to readHashMap lets the Parcel find EmailTemplateWithOrderDto when
     * it recreates the map's values.
     */
    public EmailTemplates(Parcel in) {
        this.emailTemplatesNew = in.readHashMap(EmailTemplateWithOrderDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<EmailTemplates> CREATOR = new Parcelable.Creator<EmailTemplates>() {
        public EmailTemplates createFromParcel(Parcel source) {
            return new EmailTemplates(source);
        }

        @Override
        public EmailTemplates[] newArray(int size) {
            return new EmailTemplates[size];
        }
    };
}
