/*
 * Binds a NotesListFragment's ListView and empty-state TextView from its root view, and clears
 * them again on unbind. The binding keeps the fragment until unbind so that it can null those
 * fields.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class NotesListFragment_ViewBinding implements Unbinder {
    private NotesListFragment target;

    @UiThread
    public NotesListFragment_ViewBinding(NotesListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.mNotesList = Utils.findRequiredViewAsType(source, R.id.notesList, "field 'mNotesList'", ListView.class);
        target.mNoNotesTextView = Utils.findRequiredViewAsType(source, R.id.no_notes, "field 'mNoNotesTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotesListFragment target = this.target;
        // A second unbind fails here because the target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotesList = null;
        target.mNoNotesTextView = null;
    }
}
