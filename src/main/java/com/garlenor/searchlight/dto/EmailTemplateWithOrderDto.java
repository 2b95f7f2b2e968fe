/*
 * Groups an array of EmailTemplateDto entries under one integer position; the group is parcelable
 * and sorts ascending by that position. The array is written as a typed array and rebuilt through
 * EmailTemplateDto.CREATOR, so each element travels through its own writeToParcel.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmailTemplateWithOrderDto implements Parcelable, Comparable<EmailTemplateWithOrderDto> {

    private EmailTemplateDto[] emailtemplateList;

    public int getOrder() {
        return order;
    }

    private int order;

    public EmailTemplateWithOrderDto() {
    }

    @Nullable
    public EmailTemplateDto[] getEmailtemplateList() {
        return emailtemplateList;
    }

    public void setEmailtemplateList(@Nullable EmailTemplateDto[] emailtemplateList) {
        this.emailtemplateList = emailtemplateList;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The array goes first and the order second, and the Parcel constructor reads them back in
     * that sequence.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeTypedArray(emailtemplateList,flags);
        dest.writeInt(this.order);
    }

    /**
     * createTypedArray rebuilds each element with EmailTemplateDto.CREATOR, matching the
     * writeTypedArray call in writeToParcel.
     */
    protected EmailTemplateWithOrderDto(
            @NonNull Parcel in) {
        this.emailtemplateList = in.createTypedArray(EmailTemplateDto.CREATOR);
        this.order = in.readInt();
    }

    public static final Creator<EmailTemplateWithOrderDto> CREATOR
            = new Creator<EmailTemplateWithOrderDto>() {
        public EmailTemplateWithOrderDto createFromParcel(Parcel in) {
            return new EmailTemplateWithOrderDto(in);
        }

        public EmailTemplateWithOrderDto[] newArray(int size) {
            return new EmailTemplateWithOrderDto[size];
        }
    };

    /**
     * Uses the same ascending rule as EmailTemplateDto: order 3 against order 1 returns 2, placing
     * this group after the other.
     */
    @Override
    public int compareTo(@NonNull EmailTemplateWithOrderDto o) {
        int compareOrder = o.getOrder();
        return this.order- compareOrder;
    }
}
