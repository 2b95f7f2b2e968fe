/*
 * Binds AddNoteFragment's four view fields to views found by id under a given root, and clears
 * them on unbind. The constructor fails with an error naming the field if a view is missing or of
 * the wrong type. One instance serves one binding: unbind drops its target reference first, so a
 * second call throws IllegalStateException instead of clearing fields again.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AddNoteFragment_ViewBinding implements Unbinder {
    private AddNoteFragment target;

    @UiThread
    public AddNoteFragment_ViewBinding(AddNoteFragment target, View source) {
        this.target = target;

        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.add_reminder_content_edittext, "field 'mContentEditText'", MuseoSansEditText.class);
        target.mDateEditText = Utils.findRequiredViewAsType(source, R.id.add_reminder_date_textview, "field 'mDateEditText'", MuseoSansTextView.class);
        target.mTimeEditText = Utils.findRequiredViewAsType(source, R.id.add_reminder_time_textview, "field 'mTimeEditText'", MuseoSansTextView.class);
        target.reminderLabel = Utils.findRequiredViewAsType(source, R.id.add_reminder_label, "field 'reminderLabel'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddNoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind hits the check above.
        this.target = null;

        target.mContentEditText = null;
        target.mDateEditText = null;
        target.mTimeEditText = null;
        target.reminderLabel = null;
    }
}
