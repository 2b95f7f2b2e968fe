/*
 * Attachment record with a name, link, article id and type, carried inside Message through a
 * Parcel. writeToParcel and the private Parcel constructor share the field order that CREATOR
 * relies on. getNameAndLinkText renders the name as an HTML anchor that points at the link.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAttachmentList implements Parcelable {

	private String name;

	private String link;

	private int articleId;

	private String type;

	public int getArticleId() {
		return articleId;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(link);
		dest.writeInt(articleId);
		dest.writeString(type);
	}

	public MessageAttachmentList() {
	}

	public String getNameAndLinkText() {
		StringBuffer nameAndLinkText = new StringBuffer();
		// The link is placed without quotes, e.g. link x.pdf and name Notes give <a
		// href=x.pdf>Notes</a>. A null name or link appears as the text null.
		nameAndLinkText.append("<a href=" + link + ">" + name + "</a>"
				);
		return nameAndLinkText.toString();
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public MessageAttachmentList createFromParcel(Parcel source) {
			return new MessageAttachmentList(source);
		}

		@Override
		public MessageAttachmentList[] newArray(int size) {
			return new MessageAttachmentList[size];
		}
	};

	/**
	 * Private, so CREATOR is the way to rebuild an instance from a parcel. Reads follow the order
	 * that writeToParcel writes.
	 */
	private MessageAttachmentList(Parcel source) {
		name = source.readString();
		link = source.readString();
		articleId = source.readInt();
		type = source.readString();
	}

}
