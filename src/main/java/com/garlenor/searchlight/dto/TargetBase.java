/*
 * Base for parcelable targets. It holds the id, type, status and the starred and canvassed flags,
 * plus the numeric and text type constants that subclasses test against. Subclasses call
 * writeToParcel first and readFromParcel first on the same parcel, then handle their own fields.
 * This keeps the base fields at the start of the parcel in a fixed order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class TargetBase
        implements Parcelable
{
    protected int targetId;

    protected String targetType;

    protected String targetStatus;

    protected String targetStatusKey;

    protected int targetTypeMasterId;

    protected boolean starred;

    protected boolean canvassed;

    /**
     * Compared against targetTypeMasterId by Target.isCompany. The job and contact ids below are
     * used the same way, so these three numbers decide which fields Target shows.
     */
    public static final int TARGET_TYPE_COMPANY_ID = 3;

    public static final int TARGET_TYPE_CONTACT_ID = 2;

    public static final int TARGET_TYPE_JOB_ID = 1;

    /**
     * Text forms of the three target types. They sit alongside targetType but are not compared
     * against it here.
     */
    public static final String TYPE_COMPANY = "Company";

    public static final String TYPE_CONTACT = "Contact";

    public static final String TYPE_JOB = "Job";

    public int getTargetId()
    {
        return targetId;
    }

    public String getTargetStatus()
    {
        return targetStatus;
    }

    public String getTargetStatusKey()
    {
        return targetStatusKey;
    }

    public String getTargetType()
    {
        return targetType;
    }

    public int getTargetTypeMasterId()
    {
        return targetTypeMasterId;
    }

    public boolean isCanvassed()
    {
        return canvassed;
    }

    public boolean isStarred()
    {
        return starred;
    }

    public void setCanvassed(boolean canvassed)
    {
        this.canvassed = canvassed;
    }

    public void setStarred(boolean starred)
    {
        this.starred = starred;
    }

    public void setTargetId(int targetId)
    {
        this.targetId = targetId;
    }

    public void setTargetStatus(String targetStatus)
    {
        this.targetStatus = targetStatus;
    }

    public void setTargetStatusKey(String targetStatusKey)
    {
        this.targetStatusKey = targetStatusKey;
    }

    public void setTargetType(String targetType)
    {
        this.targetType = targetType;
    }

    public void setTargetTypeMasterId(int targetTypeMasterId)
    {
        this.targetTypeMasterId = targetTypeMasterId;
    }

    /**
     * Field order: id, type, type id, status, status key, starred, canvassed. readFromParcel must read them in
     * that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(getTargetId());
        dest.writeString(getTargetType());
        dest.writeInt(getTargetTypeMasterId());
        dest.writeString(getTargetStatus());
        dest.writeString(getTargetStatusKey());
        // Booleans are written as one byte each, 1 for true and 0 for false. readFromParcel treats
        // any non-zero byte as true.
        dest.writeByte((byte) (isStarred() ? 1 : 0));
        dest.writeByte((byte) (isCanvassed() ? 1 : 0));
    }

    /**
     * Sets every base field from the parcel in writeToParcel order. It must be called before a
     * subclass reads its own fields, as Target's CREATOR does.
     */
    public void readFromParcel(Parcel in)
    {
        setTargetId(in.readInt());
        setTargetType(in.readString());
        setTargetTypeMasterId(in.readInt());
        setTargetStatus(in.readString());
        setTargetStatusKey(in.readString());
        setStarred(in.readByte() != 0);
        setCanvassed(in.readByte() != 0);
    }
}
