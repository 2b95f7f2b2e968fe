/*
 * Shared base for job, company and contact targets: it holds notes, the contacts who can help,
 * suggested contacts, a company object and three maps of status entries keyed by name. Add, delete
 * and update never edit the helper list in place. Each one copies its array into an ArrayList,
 * changes that copy and wraps the result in a new UserContact.List. writeToParcel and
 * readFromParcel handle the fields in one fixed sequence, and subclasses append their own fields
 * after calling them.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlenor.searchlight.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class TargetDetailBase extends TargetBase implements Parcelable {

	private Note.List notes;
	private UserContact.List contactsWhoCanHelp;
	private TargetSuggestedContact suggestedContacts;
	private CompanyObject companyObject;
	/**
	 * Each status map links a name to a value and a sequence number. The value lookups below
	 * return an empty string for unknown names.
	 */
	private HashMap<String, TargetValueAndSequence> targetJobStatusNew = new HashMap<String, TargetValueAndSequence>();
	private HashMap<String, TargetValueAndSequence> targetCompanyStatusNew = new HashMap<String, TargetValueAndSequence>();
	private HashMap<String, TargetValueAndSequence> targetContactStatusNew = new HashMap<String, TargetValueAndSequence>();

	public TargetDetailBase() {
		super();
	}

	/**
	 * Appends contact unless an equal one (by UserContact.equals) is already present, so
	 * duplicates are skipped rather than replaced. For example, adding C to [A, B] gives [A, B,
	 * C], while adding A again keeps [A, B].
	 */
	public void addContactWhoCanHelp(UserContact contact) {
		UserContact[] oldUserData = null;
		if(this.contactsWhoCanHelp != null) {
			oldUserData = this.contactsWhoCanHelp.getUserContactList();
		}

		if (oldUserData == null) {
			UserContact[] userDataArrayResult = {contact};
			// UserContact.List is an inner class, so the new list takes the passed contact as its
			// outer instance.
			this.contactsWhoCanHelp = contact.new List(userDataArrayResult.length, userDataArrayResult);
		} else {
			List<UserContact> oldUserDataList = new ArrayList<UserContact>(Arrays.asList(oldUserData));
			if(!oldUserDataList.contains(contact)) {
				oldUserDataList.add(contact);
			}

			UserContact[] userDataArrayResult = oldUserDataList.toArray(new UserContact[oldUserDataList.size()]);
			this.contactsWhoCanHelp = contact.new List(userDataArrayResult.length, userDataArrayResult);
		}
	}

	/**
	 * Removes the first element equal to contact. With no list it returns at once; with no match
	 * the contents stay the same, though the wrapper is still rebuilt.
	 */
	public void deleteContactWhoCanHelp(UserContact contact) {
		UserContact[] oldUserData = null;
		if(this.contactsWhoCanHelp != null) {
			oldUserData = this.contactsWhoCanHelp.getUserContactList();
		}

		if (oldUserData == null) {
			return;
		} else {
			List<UserContact> oldUserDataList = new ArrayList<UserContact>(Arrays.asList(oldUserData));
			if(oldUserDataList.contains(contact)) {
				oldUserDataList.remove(contact);
			}

			UserContact[] userDataArrayResult = oldUserDataList.toArray(new UserContact[oldUserDataList.size()]);
			this.contactsWhoCanHelp = contact.new List(userDataArrayResult.length, userDataArrayResult);
		}
	}

	public UserContact.List getContactsWhoCanHelp() {
		return this.contactsWhoCanHelp;
	}

	public Note.List getNotes() {
        // Unlike the status getters, a missing notes list is created once and stored, so later
        // calls share it.
        if (this.notes == null){
            Note note = new Note();
            this.notes = note.new List();
        }
		return this.notes;
	}

	public TargetSuggestedContact getSuggestedContacts() {
		return this.suggestedContacts;
	}

	public HashMap<String, TargetValueAndSequence> getTargetCompanyStatusNew() {
		// A missing map yields a fresh empty map that is not stored, so entries put into it are
		// not kept. The other two status getters behave the same way.
		if(this.targetCompanyStatusNew==null)
			return new HashMap<String, TargetValueAndSequence>();
		return this.targetCompanyStatusNew;
	}

	public String getTargetCompanyStatusValue(String targetName) {
		if(this.targetCompanyStatusNew == null || !this.targetCompanyStatusNew.containsKey(targetName))
			return "";
		else return this.targetCompanyStatusNew.get(targetName).getValue();
	}

	public HashMap<String, TargetValueAndSequence> getTargetContactStatusNew() {
		if(this.targetContactStatusNew==null) return new HashMap<String, TargetValueAndSequence>();
		return this.targetContactStatusNew;
	}

	public String getTargetContactStatusValue(String targetName) {
		if(this.targetContactStatusNew == null || !this.targetContactStatusNew.containsKey(targetName))
			return "";
		else return this.targetContactStatusNew.get(targetName).getValue();
	}

	public HashMap<String, TargetValueAndSequence> getTargetJobStatusNew() {
		if(this.targetJobStatusNew==null)
			return new HashMap<String, TargetValueAndSequence>();
		return this.targetJobStatusNew;
	}

	public String getTargetJobStatusValue(String targetName) {
		if(this.targetJobStatusNew == null || !this.targetJobStatusNew.containsKey(targetName))
			return "";
		else return this.targetJobStatusNew.get(targetName).getValue();
	}

	public void setSuggestedContacts(TargetSuggestedContact suggestedContacts) {
		this.suggestedContacts = suggestedContacts;
	}

	/**
	 * Swaps in the passed instance at the index of the first equal element, so an edited copy that
	 * still equals the old one takes its place. With no list or no match, nothing changes.
	 */
	public void updateContactWhoCanHelp(UserContact contact) {

		UserContact[] oldUserData = null;
		if(this.contactsWhoCanHelp != null) {
			oldUserData = this.contactsWhoCanHelp.getUserContactList();
		}

		if (oldUserData == null) {
			return;
		} else {
			List<UserContact> oldUserDataList = new ArrayList<UserContact>(Arrays.asList(oldUserData));
			int index = oldUserDataList.indexOf(contact);
			if(index < 0) {
				return;
			} else {
				oldUserDataList.set(index,contact);
			}

			UserContact[] userDataArrayResult = oldUserDataList.toArray(new UserContact[oldUserDataList.size()]);
			this.contactsWhoCanHelp = contact.new List(userDataArrayResult.length, userDataArrayResult);
		}

	}

	@Override
	public void readFromParcel(Parcel in) {

		// The parent's fields come first in the stream, matching the call order in writeToParcel.
		super.readFromParcel(in);
		Note mNote = new Note();
		this.notes = mNote.new List(ArrayUtils.readParcelableArray(in, Note[].class));
		UserContact contact = new UserContact();
		int arraySize = in.readInt();
		this.contactsWhoCanHelp = contact.new List(arraySize, ArrayUtils.readParcelableArray(in, UserContact[].class));
		// suggested contacts size written by writeToParcel; not needed here
		in.readInt();
		this.suggestedContacts = in.readParcelable(TargetSuggestedContact.class.getClassLoader());
		this.companyObject = in.readParcelable(CompanyObject.class.getClassLoader());
		// The class loader of TargetValueAndSequence lets the map values be rebuilt as that type.
		// The maps are read in the order job, company, contact, as they were written.
		this.targetJobStatusNew = in.readHashMap(TargetValueAndSequence.class.getClassLoader());
		this.targetCompanyStatusNew = in.readHashMap(TargetValueAndSequence.class.getClassLoader());
		this.targetContactStatusNew = in.readHashMap(TargetValueAndSequence.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeParcelableArray(this.notes != null && this.notes.getNotes() != null ? this.notes.getNotes() : null,
				flags);

		dest.writeInt(this.contactsWhoCanHelp != null ? this.contactsWhoCanHelp.getSize() : 0);
		dest.writeParcelableArray(
				this.contactsWhoCanHelp != null && this.contactsWhoCanHelp.getUserContactList() != null ? this.contactsWhoCanHelp.getUserContactList() : null,
				flags);

		// This count must stay in the stream because readFromParcel consumes one int at this
		// point. It is 0 unless the suggested contacts and their user list are both present.
		dest.writeInt(this.suggestedContacts != null && this.suggestedContacts.getSuggestedContacts()!= null
                && this.suggestedContacts.getSuggestedContacts().getUserContactList()!=null ? suggestedContacts.getSuggestedContacts().getSize() : 0);
		dest.writeParcelable(this.suggestedContacts == null ? null : this.suggestedContacts, flags);
		dest.writeParcelable(this.companyObject != null ? this.companyObject : null, flags);

		dest.writeMap(this.targetJobStatusNew);
		dest.writeMap(this.targetCompanyStatusNew);
		dest.writeMap(this.targetContactStatusNew);
	}

	public CompanyObject getmCompanyObject() {
		return companyObject;
	}
}
