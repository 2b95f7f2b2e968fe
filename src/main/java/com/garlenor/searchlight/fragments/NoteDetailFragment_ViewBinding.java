/*
 * Binds NoteDetailFragment's five TextView fields to views found by id under the source view, and
 * clears them again on unbind. The constructor fails when any required id is missing. unbind nulls
 * the fields and throws if the bindings were already cleared.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class NoteDetailFragment_ViewBinding implements Unbinder {

  private NoteDetailFragment target;

  @UiThread
  public NoteDetailFragment_ViewBinding(NoteDetailFragment noteDetailFragment, View source) {
    this.target = noteDetailFragment;

    noteDetailFragment.mNoteContent = Utils.findRequiredViewAsType(source, R.id.noteContent,
        "field 'mNoteContent'",
        TextView.class);
    noteDetailFragment.mNoteOverdue = Utils.findRequiredViewAsType(source, R.id.noteOverdue,
        "field 'mNoteOverdue'",
        TextView.class);
    noteDetailFragment.mNoteComplete = Utils.findRequiredViewAsType(source, R.id.noteComplete,
        "field 'mNoteComplete'",
        TextView.class);
    noteDetailFragment.mNoteReminder = Utils.findRequiredViewAsType(source, R.id.noteReminder,
        "field 'mNoteReminder'",
        TextView.class);
    noteDetailFragment.mButtonComplete = Utils.findRequiredViewAsType(source, R.id.button_complete,
        "field 'mButtonComplete'",
        TextView.class);
  }

  /**
   * Subclasses that override this must call it, so the target's fields are always cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    NoteDetailFragment noteDetailFragment = this.target;
    // A second unbind finds no target and throws instead of doing nothing.
    if (noteDetailFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      noteDetailFragment.mNoteContent = null;
      noteDetailFragment.mNoteOverdue = null;
      noteDetailFragment.mNoteComplete = null;
      noteDetailFragment.mNoteReminder = null;
      noteDetailFragment.mButtonComplete = null;
    }
  }
}
