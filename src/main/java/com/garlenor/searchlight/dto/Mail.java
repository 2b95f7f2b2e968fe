/*
 * Mail item with subject, body, resume flag and sent time, read from JSON through Gson names and
 * passed through a Parcel. The natural order is newest first, because compareTo compares the other
 * mail's sentDate with this one's. The inner List holds an array of mails with a declared size and
 * can sort them in that order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Mail implements Comparable<Mail>, Parcelable {

	@SerializedName("subject")
	private String subject;

	@SerializedName("body")
	private String body;

	@SerializedName("resume")
	private boolean resume;

	@SerializedName("sentDate")
	private long sentDate;

	public String getBody() {
		return body;
	}

	public long getSentDate() {
		return sentDate;
	}

	public String getSubject() {
		return subject;
	}

	public boolean isResume() {
		return resume;
	}

	/**
	 * Being a non-static inner class, each List instance needs an enclosing Mail to be created.
	 */
	public class List {

		private int size;
		private Mail[] mails;

		public List() {
		}

		public List(int size, Mail[] mails) {
			this.size = size;
			this.mails = mails;
		}

		public Mail[] getMails() {
			return mails;
		}

		public int getSize() {
			// Returns the larger of the stored size and the array length. For example, size 0 with
			// 3 mails gives 3, and size 10 with 3 mails gives 10. A null array counts as 0.
			return Math.max(size, mails != null ? mails.length : 0);
		}

		public void sort() {
			// Sorts in place, newest first, using Mail.compareTo. Arrays.sort throws if mails is
			// null.
			Arrays.sort(mails);
		}
	}

	@Override
	public int compareTo(Mail another) {
		// The order is reversed: with this at 200 and another at 100, 100 compared with 200 is
		// negative, so the newer mail sorts first.
		return Long.valueOf(another.sentDate).compareTo(sentDate);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(subject);
		dest.writeString(body);
		// Parcel has no boolean write here, so the flag goes out as 1 or 0, and createFromParcel
		// treats only 1 as true.
		dest.writeInt(this.resume ? 1 : 0);
		dest.writeLong(sentDate);
	}

	public static final Parcelable.Creator<Mail> CREATOR = new Parcelable.Creator<Mail>() {

		@Override
		public Mail createFromParcel(Parcel source) {
			Mail mail = new Mail();
			mail.subject = source.readString();
			mail.body = source.readString();
			mail.resume = source.readInt() == 1;
			mail.sentDate = source.readLong();
			return mail;
		}

		@Override
		public Mail[] newArray(int size) {
			return new Mail[size];
		}
	};
}
