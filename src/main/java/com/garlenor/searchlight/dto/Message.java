/*
 * Chat message between a user and a coach, where the source code is 0 for the user and 1 for the
 * coach. It holds raw text, display text and optional attachments, and is passed through a Parcel.
 * getMessage builds HTML from newContent followed by each attachment's link. Messages order oldest
 * first by sentDate, and the inner List sorts its array that way every time it is read.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@SuppressWarnings("unchecked")
public class Message implements Parcelable, Comparable<Message> {

	public static final int SOURCE_USER = 0;
	public static final int SOURCE_COACH = 1;

	private int messageId;

	private long sentDate;

	private int source;

	private String content;

	public String getNewContent() {
		return newContent;
	}

	public void setNewContent(String newContent) {
		this.newContent = newContent;
	}

	/**
	 * The text that getMessage renders. content is kept separately and is also written to the
	 * parcel.
	 */
	private String newContent;

	@SerializedName("attachmentList")
	private ArrayList<MessageAttachmentList> attachmentList;

	public ArrayList<MessageAttachmentList> getAttachmentList() {
		return attachmentList;
	}

	public String getContent() {
		return content;
	}

	public Message() {
	}

	public Message(String content) {
		this.content = content;
	}

	/**
	 * Stores the date as epoch milliseconds. date must be non-null, or getTime throws.
	 */
	public Message(Date date, int source, String content, String newContent,
			ArrayList<MessageAttachmentList> attachmentList) {
		this.sentDate = date.getTime();
		this.source = source;
		this.content = content;
		this.newContent = newContent;
		this.attachmentList = attachmentList;
	}

	/**
	 * Starts from newContent, which StringBuffer appends as the text "null" when unset. Each
	 * attachment then follows two br tags. For example, "Hi" with one attachment gives
	 * "Hi<br><br><a href=...>name</a>". A null attachment list adds nothing.
	 */
	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(newContent);
		if (attachmentList != null) {
			for (int i = 0; i < attachmentList.size(); i++) {
				buffer.append("<br><br>"
						+ attachmentList.get(i).getNameAndLinkText());
			}
		}
		return buffer.toString();
	}

	public int getMessageId() {
		return messageId;
	}

	public long getSentDate() {
		return sentDate;
	}

	public int getSource() {
		return source;
	}

	public boolean isFromCoach() {
		return source == SOURCE_COACH;
	}

	public boolean isFromUser() {
		return source == SOURCE_USER;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSource(int source) {
		this.source = source;
	}

	@Override
	public int compareTo(Message another) {
		// Ascending by sentDate, so 100 sorts before 200. Explicit comparisons keep the result
		// within -1..1 instead of narrowing a long difference to int.
		return this.getSentDate() < another.getSentDate() ? -1
				: (this.getSentDate() == another.getSentDate() ? 0 : 1);
	}

	/**
	 * Non-static inner class, so it needs an enclosing Message; newList supplies this instance as
	 * that enclosing Message.
	 */
	public class List {

		private Message[] messages;

		public List() {
		}

		public Message[] getMessages() {
			// Reorders the stored array itself on each call, oldest first, so callers see sorted
			// order. Arrays.sort throws if the array is null.
			Arrays.sort(messages);
			return messages;
		}

		public void setMessages(Message[] messages) {
			this.messages = messages;
		}

		public List(Message... messages) {
			this.messages = messages;
		}

	}

	public static final Creator CREATOR = new Creator() {
		public Message createFromParcel(Parcel source) {
			Message message = new Message();
			// These reads must follow writeToParcel's order exactly: id, date, source, the two
			// strings, then the attachments.
			message.messageId = source.readInt();
			message.sentDate = source.readLong();
			message.source = source.readInt();
			message.content = source.readString();
			message.newContent = source.readString();
			// matches writeTypedList in writeToParcel
			message.attachmentList = source
					.createTypedArrayList(MessageAttachmentList.CREATOR);
			return message;
		}

		public Message[] newArray(int size) {
			return new Message[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(messageId);
		dest.writeLong(sentDate);
		dest.writeInt(source);
		dest.writeString(content);
		dest.writeString(newContent);
		dest.writeTypedList(attachmentList);
	}

	/**
	 * Creates a List whose enclosing instance is this message. The messages passed in need not
	 * include it.
	 */
	public List newList(Message... messages) {
		return new List(messages);
	}
}
