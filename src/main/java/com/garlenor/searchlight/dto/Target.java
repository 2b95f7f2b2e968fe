/*
 * A single search target that can be a job, a company or a contact, depending on
 * targetTypeMasterId inherited from TargetBase. One class holds the fields for all three kinds.
 * isJob, isCompany and isContact decide which fields feed the title, the details line and the type
 * label. Two targets are equal when they share a targetId, and hashCode follows the same rule.
 * When parceled, the base fields are written first and then the fields of this class. CREATOR
 * reads them back in the same order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class Target
        extends TargetBase
        implements Parcelable, NoteParent, Contactable
{
    private String jobTitle;

    private String companyName;

    private String contactTitle;

    private String jobUrl;

    private Long jobPostedDate;

    private String location;

    private String contactEmail;

    private String jobCompany;

    private String jobDescription;

    private String contactPhone;

    private String contactFName;

    private String contactLName;

    private String contactCompany;

    private int listPosition;

    /**
     * Sets only the type id. It should be one of the TARGET_TYPE_* constants, because the type
     * checks compare against them.
     */
    public Target(int targetTypeMasterId)
    {
        this.targetTypeMasterId = targetTypeMasterId;
    }

    public Target()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj)
    {
        // Two targets are equal only when the other object is exactly a Target, not a subclass,
        // and has the same targetId. The other fields are ignored.
        if (obj == null)
        {
            return false;
        }
        if (Target.class != obj.getClass())
        {
            return false;
        }
        final Target co = (Target) obj;

        return this.getTargetId() == co.getTargetId();
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public String getContactCompany()
    {
        return contactCompany;
    }

    public String getContactEmail()
    {
        return contactEmail;
    }

    public String getContactFName()
    {
        return contactFName;
    }

    public String getContactLName()
    {
        return contactLName;
    }

    public String getContactPhone()
    {
        return contactPhone;
    }

    public String getContactTitle()
    {
        return contactTitle;
    }

    /**
     * Builds a one-line summary by type. A job joins jobCompany and location with " / " through
     * StringUtils.combineElements. A company shows its location, or "-" when
     * StringUtils.isNullOrEmpty reports it missing. Any other type id is handled as a contact,
     * joining title and company with " - ".
     */
    public String getDetails()
    {
        String details;
        if (isJob())
        {
            details = StringUtils.combineElements(jobCompany, location, " / ");
        } else if (isCompany())
        {
            details = !StringUtils.isNullOrEmpty(location) ? location : "-";
        } else
        {
            details = StringUtils.combineElements(contactTitle, contactCompany, " - ");
        }
        return details;
    }

    public String getJobCompany()
    {
        return jobCompany;
    }

    public String getJobDescription()
    {
        return jobDescription;
    }

    public Long getJobPostedDate()
    {
        return jobPostedDate;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public String getJobUrl()
    {
        return jobUrl;
    }

    public int getListPosition()
    {
        return listPosition;
    }

    public String getLocation()
    {
        return location;
    }

    /**
     * Picks the display name by type: the job title, the company name, or the contact's first and
     * last name joined with a space. Any type id that is not job or company falls to the contact
     * branch.
     */
    public String getTargetTitle()
    {
        String title;
        if (isJob())
        {
            title = jobTitle;
        } else if (isCompany())
        {
            title = companyName;
        } else
        {
            title = StringUtils.combineElements(contactFName, contactLName, " ");
        }
        return title;
    }

    public String getTypeLabel(SearchlightApplication app)
    {
        // Chooses the string resource by type id. Any id other than the job and company ids gets
        // the contact label, and the text is resolved through the application's resource provider.
        int labelId = isJob() ? R.string.job : (isCompany() ? R.string.company : R.string.contact);
        return app.getAppComponent().getResourceProvider().getString(labelId);
    }

    /**
     * Uses only targetId, to match equals: 31 * 17 + id, so a target with id 4 hashes to 531.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 17;
        result = prime * result + getTargetId();
        return result;
    }

    public boolean isCompany()
    {
        return TARGET_TYPE_COMPANY_ID == targetTypeMasterId;
    }

    public boolean isContact()
    {
        return TARGET_TYPE_CONTACT_ID == targetTypeMasterId;
    }

    public boolean isJob()
    {
        return TARGET_TYPE_JOB_ID == targetTypeMasterId;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setContactCompany(String contactCompany)
    {
        this.contactCompany = contactCompany;
    }

    public void setContactEmail(String contactEmail)
    {
        this.contactEmail = contactEmail;
    }

    public void setContactFName(String contactFName)
    {
        this.contactFName = contactFName;
    }

    public void setContactLName(String contactLName)
    {
        this.contactLName = contactLName;
    }

    public void setContactPhone(String contactPhone)
    {
        this.contactPhone = contactPhone;
    }

    public void setContactTitle(String contactTitle)
    {
        this.contactTitle = contactTitle;
    }

    public void setJobCompany(String jobCompany)
    {
        this.jobCompany = jobCompany;
    }

    public void setJobDescription(String jobDescription)
    {
        this.jobDescription = jobDescription;
    }

    public void setJobPostedDate(Long jobPostedDate)
    {
        this.jobPostedDate = jobPostedDate;
    }

    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
    }

    public void setJobUrl(String jobUrl)
    {
        this.jobUrl = jobUrl;
    }

    public void setListPosition(int listPosition)
    {
        this.listPosition = listPosition;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    /**
     * A non-static inner class, so it needs an enclosing Target to be created. Inside Target the
     * name List refers to this class, not java.util.List.
     */
    public class List
    {
        private Target[] targets;

        public List(Target[] targets)
        {
            this.targets = targets;
        }

        /**
         * Copies the array into an ArrayList, drops each null element and stores a new array back.
         * For example, [a, null, b] becomes [a, b].
         */
        private void removeNullObjects()
        {
            ArrayList<Target> stringArrayList = new ArrayList<Target>(
                    Arrays.asList(this.targets));

            Iterator<Target> stringArrayIterator = stringArrayList.iterator();
            while (stringArrayIterator.hasNext())
            {
                Target str = stringArrayIterator.next();
                if (str == null)
                {
                    stringArrayIterator.remove();
                }
            }
            targets = stringArrayList.toArray(new Target[stringArrayList.size()]);
        }

        /**
         * A null array is returned as null. Otherwise nulls are removed on every call before the
         * array is returned, replacing the stored array.
         */
        public Target[] getTargets()
        {
            if (this.targets == null)
            {
                return null;
            }
            removeNullObjects();
            return this.targets;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The base fields go first, because createFromParcel calls readFromParcel before it reads
        // the fields below. listPosition is not written, so a rebuilt target has position 0.
        super.writeToParcel(dest, flags);
        dest.writeString(getJobTitle());
        dest.writeString(getJobUrl());
        dest.writeString(getJobCompany());
        // writeValue is used for the Long so that a null posted date survives the trip. A plain
        // long write would not allow null.
        dest.writeValue(getJobPostedDate());
        dest.writeString(getJobDescription());
        dest.writeString(getLocation());
        dest.writeString(getCompanyName());
        dest.writeString(getContactFName());
        dest.writeString(getContactLName());
        dest.writeString(getContactTitle());
        dest.writeString(getContactCompany());
        dest.writeString(getContactPhone());
        dest.writeString(getContactEmail());
    }

    public static final Creator<Target> CREATOR = new Creator<Target>()
    {
        @Override
        public Target createFromParcel(Parcel in)
        {
            // Reads in the exact order of writeToParcel: the base fields through readFromParcel,
            // then the job, company and contact fields.
            Target dto = new Target();
            dto.readFromParcel(in);
            dto.setJobTitle(in.readString());
            dto.setJobUrl(in.readString());
            dto.setJobCompany(in.readString());
            // Matches writeValue: readValue returns a Long or null, using the Long class loader.
            dto.setJobPostedDate((Long) in.readValue(Long.class.getClassLoader()));
            dto.setJobDescription(in.readString());
            dto.setLocation(in.readString());
            dto.setCompanyName(in.readString());
            dto.setContactFName(in.readString());
            dto.setContactLName(in.readString());
            dto.setContactTitle(in.readString());
            dto.setContactCompany(in.readString());
            dto.setContactPhone(in.readString());
            dto.setContactEmail(in.readString());
            return dto;
        }

        @Override
        public Target[] newArray(int size)
        {
            return new Target[size];
        }
    };
}// end of class
