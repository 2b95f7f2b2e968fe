/*
 * Carries one email template (title, subject and body) plus an integer position. It can travel
 * through an Android Parcel and be sorted by that position. The Parcel constructor reads the
 * fields back in the same order that writeToParcel writes them.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmailTemplateDto implements Parcelable, Comparable<EmailTemplateDto> {

    private String title;
    private String body;
    private String subject;

    public int getOrder() {
        return order;
    }

    private int order;

    public EmailTemplateDto() {
    }

    @Nullable
    public String getBody() {
        return body;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setBody(@Nullable String body) {
        this.body = body;
    }

    public void setSubject(@Nullable String subject) {
        this.subject = subject;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: the Parcel constructor reads title, body, subject
     * and order in exactly this sequence, so reordering either side swaps values between fields.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.subject);
        dest.writeInt(this.order);
    }

    EmailTemplateDto(
            Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        this.subject = in.readString();
        this.order = in.readInt();
    }

    public static final Parcelable.Creator<EmailTemplateDto> CREATOR
            = new Parcelable.Creator<EmailTemplateDto>() {
        public EmailTemplateDto createFromParcel(Parcel in) {
            return new EmailTemplateDto(in);
        }

        public EmailTemplateDto[] newArray(int size) {
            return new EmailTemplateDto[size];
        }
    };

    /**
     * Sorts ascending by order: with this.order 2 and o.order 5 the result is -3, so this template
     * comes first.
     */
    @Override
    public int compareTo(@NonNull EmailTemplateDto o) {
        int compareOrder = o.getOrder();
        return this.order- compareOrder;
    }
}
