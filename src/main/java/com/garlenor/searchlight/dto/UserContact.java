/*
 * Models a contact with name, company, contact details, photo data and attached lists of notes,
 * targets and sent mails. Identity is the numeric userContactId: equals and hashCode both use only
 * that, while compareTo orders contacts by first name. writeToParcel and the CREATOR walk the
 * fields in one fixed order. The nested lists go out as Parcelable arrays, and the mail list is
 * preceded by its size. The inner List class bundles a contact array with a count reported
 * separately.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlenor.searchlight.utils.ArrayUtils;
import com.garlenor.searchlight.utils.IPhotoSourceProvider;
import com.garlenor.searchlight.utils.StringUtils;

public class UserContact implements IPhotoSourceProvider, Parcelable, Comparable<UserContact>, NoteParent, Contactable {
    private int userContactId;
    private String firstName;
    private String lastName;
    private String companyName;
    private String jobTitle;
    private String display;
    private String email;
    private String sourceType;
    private String phoneNumber;
    private String location;
    private String photo;
    private int photoSource;
    /**
     * Any of notes, linkedTargets, nonLinkedTargets and sentMessages may be null, and
     * writeToParcel checks each one before unwrapping it.
     */
    private Note.List notes;
    private Target.List linkedTargets;
    private Target.List nonLinkedTargets;
    private Mail.List sentMessages;
    private String photoUrl;
    private int targetId;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /**
     * Only userContactId is compared, so two objects with different names but the same id are
     * equal. This matches hashCode, which keeps hash-based collections consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserContact)){
            return false;
        }
        return ((UserContact) o).userContactId == userContactId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setUserContactId(int userContactId) {
        this.userContactId = userContactId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int getPhotoSource() {
        return photoSource;
    }

    public int getUserContactId() {
        return userContactId;
    }

    public void setPhotoSource(int photoSource) {
        this.photoSource = photoSource;
    }

    @Override
    public String toString() {
        // Returns display when it has text, and otherwise Object's default class-and-hash form.
        return (StringUtils.isNullOrEmpty(display)) ? super.toString() : display;
    }

    public String getSourceType() {
        return sourceType;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the int value itself, so the hash equals userContactId.
        return new Integer(userContactId).hashCode();
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public Note.List getNotes() {
        return notes;
    }

    public void setNotes(Note.List notes) {
        this.notes = notes;
    }

    public Target.List getLinkedTargets() {
        return linkedTargets;
    }

    public void setLinkedTargets(Target.List linkedTargets) {
        this.linkedTargets = linkedTargets;
    }

    public Target.List getNonLinkedTargets() {
        return nonLinkedTargets;
    }

    public Mail.List getSentMessages() {
        return sentMessages;
    }

    public void setSentMessages(Mail.List sentMailList) {
        this.sentMessages = sentMailList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userContactId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(companyName);
        dest.writeString(jobTitle);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(sourceType);
        dest.writeString(location);
        dest.writeInt(photoSource);
        dest.writeString(photo);
        dest.writeString(photoUrl);
        // A null list is written as a null array rather than skipped, so the reader always finds a
        // slot at this position.
        dest.writeParcelableArray((notes != null) ? notes.getNotes() : null, flags);
        dest.writeParcelableArray((linkedTargets != null) ? linkedTargets.getTargets() : null, flags);
        dest.writeParcelableArray((nonLinkedTargets != null) ? nonLinkedTargets.getTargets() : null, flags);
        // The mail count is written ahead of its array because createFromParcel reads it first. It
        // then passes the count, with the array, to the two-argument Mail.List constructor.
        dest.writeInt(sentMessages != null ? sentMessages.getSize() : 0);
        dest.writeParcelableArray((sentMessages != null) ? sentMessages.getMails() : null, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserContact> CREATOR = new Parcelable.Creator<UserContact>() {
        @Override
        public UserContact createFromParcel(Parcel in) {
            // Fields are assigned directly in the order writeToParcel wrote them, so reordering
            // either side shifts every later value.
            UserContact userContact = new UserContact();
            userContact.userContactId = in.readInt();
            userContact.firstName = in.readString();
            userContact.lastName = in.readString();
            userContact.companyName = in.readString();
            userContact.jobTitle = in.readString();
            userContact.email = in.readString();
            userContact.phoneNumber = in.readString();
            userContact.sourceType = in.readString();
            userContact.location = in.readString();
            userContact.photoSource = in.readInt();
            userContact.photo = in.readString();
            userContact.photoUrl = in.readString();

            // List is an inner class of Note, so a throwaway Note instance is needed as its
            // enclosing object. A list object is created here even when a null array was written,
            // so notes is never null after unmarshalling.
            Note note = new Note();
            userContact.notes = note.new List(ArrayUtils.readParcelableArray(in, Note[].class));
            Target target = new Target();
            userContact.linkedTargets = target.new List(ArrayUtils.readParcelableArray(in, Target[].class));
            Target nonLinked = new Target();
            userContact.nonLinkedTargets = nonLinked.new List(ArrayUtils.readParcelableArray(in, Target[].class));
            Mail mail = new Mail();
            userContact.sentMessages = mail.new List(in.readInt(), ArrayUtils.readParcelableArray(in, Mail[].class));
            return userContact;
        }

        @Override
        public UserContact[] newArray(int size) {
            return new UserContact[size];
        }
    };

    /**
     * Null first names are replaced by the empty string before StringUtils.compare is called. The
     * last name and the id take no part in the ordering.
     */
    @Override
    public int compareTo(UserContact another) {
    	String firstName1 = this.firstName != null ? this.firstName : "";
    	String otherName = another.firstName != null ? another.firstName : "";
        return StringUtils.compare(firstName1, otherName);
    }
    
    /**
     * Container class for {@link UserContact} array
     * 
     */
    public class List {
    	/**
    	 * The count given by the caller, which can exceed the array length.
    	 */
    	private int size;
    	private UserContact[] userContactList;
    	
    	public List() {
    	}
    	
    	public List(int unreadListSize, UserContact[] unreadList) {
    		this.size = unreadListSize;
    		this.userContactList = unreadList;
    	}
    	
    	public int getSize() {
    		// Reports the larger of the stored size and the array length. A stored size of 10 with
    		// a 3-element array gives 10, a stored 0 with 4 elements gives 4, and a null array
    		// gives the stored size.
    		return Math.max(size, userContactList != null ? userContactList.length : 0);
    	}
    	
    	public UserContact[] getUserContactList() {
    		return userContactList;
    	}
    }
}
