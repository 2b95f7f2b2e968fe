/*
 * Represents a note with an id, its text, an optional reminder time in epoch milliseconds and a
 * completed flag, and moves it through an Android Parcel. writeToParcel and CREATOR must use the
 * same field order: id, reminder as a string or null, content, then completed as 1 or 0. A null
 * reminder means "no reminder", and isReminder, isOverdue and getReminderDateInFormat all test for
 * it.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Note implements Parcelable {
    private int noteId;
    private String noteContent;
    private Long reminderDate;
    private boolean completed;


    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Note createFromParcel(Parcel in) {
            Note note = new Note();
            note.setNoteId(in.readInt());
            // The reminder is sent as a string so that a missing reminder can travel as null; a
            // present one is parsed back with Long.valueOf.
            String date = in.readString();
            if (date == null) {
                note.setReminderDate(null);
            } else {
                note.setReminderDate(Long.valueOf(date));
            }
            note.setNoteContent(in.readString());
            note.setCompleted(in.readInt() == 1);
            return note;
        }

        public Note[] newArray(int size) {
            return new Note[size];
        }
    };

    public String getNoteContent() {
        return noteContent;
    }

    public int getNoteId() {
        return noteId;
    }

    public Long getReminderDate() {
        return reminderDate;
    }

    /**
     * Returns an empty string when no reminder is set. Otherwise it formats with the given
     * SimpleDateFormat pattern in the default time zone and locale, so "yyyy-MM-dd" turns the
     * stored milliseconds into a calendar date.
     */
    public String getReminderDateInFormat(String format) {
        String dateString = "";
        if (reminderDate != null) {
            Date date = new Date(reminderDate);
            dateString = new SimpleDateFormat(format).format(date);
        }
        return dateString;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isOverdue() {
        // Compares the current clock with the reminder time. A note with no reminder is never
        // overdue, and the completed flag is not considered.
        return reminderDate != null && new Date().getTime() > reminderDate;
    }

    public boolean isReminder() {
        return reminderDate != null;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setReminder(long reminder) {
        this.reminderDate = reminder;
    }

    public void setReminderDate(Long reminder) {
        this.reminderDate = reminder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noteId);
        dest.writeString(this.reminderDate == null ? null : this.reminderDate.toString());
        dest.writeString(this.noteContent);
        dest.writeInt(this.completed ? 1 : 0);
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing Note.
     */
    public class List {
        private Note[] notes;

        public List() {
        }

        public Note[] getNotes() {
            return notes;
        }

        public List(Note[] notes) {
            this.notes = notes;
        }
    }

}
