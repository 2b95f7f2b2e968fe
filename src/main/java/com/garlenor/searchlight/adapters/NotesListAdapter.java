package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.dto.NoteParent;

import javax.inject.Inject;

/**
 * List adapter for the notes and reminders of a parent (a Target, a UserContact, or none). Each
 * row shows the note text and, for a reminder, its date, or "Overdue" once it has passed. Item ids
 * are the note ids.
 */
public class NotesListAdapter extends BaseAdapter {

    @Inject
    LocalStorageManager localStorageManager;

    private final Context context;
    private final Note[] notes;
    private final String dateFormat;

    /**
     * @param parent the notes' owner; the rows don't show it
     */
    public NotesListAdapter(Context context, Note[] notes, NoteParent parent) {
        this.context = context;
        this.notes = notes;
        SearchlightApplication application = (SearchlightApplication) context.getApplicationContext();
        application.getAppComponent().inject(this);
        this.dateFormat = application.getConfigurationBundle().getDateFormatConfig().getMobNoteDetailsDateFormat();
    }

    @Override
    public int getCount() {
        return notes.length;
    }

    @Override
    public Object getItem(int position) {
        return notes[position];
    }

    @Override
    public long getItemId(int position) {
        return notes[position].getNoteId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Note note = notes[position];
        ((TextView) row.findViewById(android.R.id.text1)).setText(note.getNoteContent());
        TextView reminder = row.findViewById(android.R.id.text2);
        if (!note.isReminder()) {
            reminder.setVisibility(View.GONE);
        } else {
            reminder.setVisibility(View.VISIBLE);
            reminder.setText(note.isOverdue() && !note.isCompleted()
                    ? localStorageManager.getStringAt(R.string.overdue)
                    : note.getReminderDateInFormat(dateFormat));
        }
        return row;
    }
}
