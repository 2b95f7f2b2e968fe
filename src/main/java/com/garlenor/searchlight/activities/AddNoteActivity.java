/*
 * Hosts an AddNoteFragment and converts its callbacks into the activity result. The launching
 * intent carries a "noteParent" or a "note" extra, and setupContent picks the matching factory.
 * The cancel and done actions forward to the fragment's onCancel and onSaveRequested. The fragment
 * answers with onCancelled, onNoteAdded or onNoteUpdated, each of which sets a result and
 * finishes.
 */
package com.garlenor.searchlight.activities;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.dto.NoteParent;
import com.garlenor.searchlight.fragments.AddNoteFragment;

public class AddNoteActivity extends SearchlightActionActivity implements AddNoteFragment.NoteAddCallbacks {
    private AddNoteFragment contentFragment;

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onNoteAdded(Note result) {
        Intent intent = new Intent();
        intent.putExtra("note", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNoteUpdated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void setupContent() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) == null) {
            NoteParent noteParent = getIntent().getParcelableExtra("noteParent");
            Note note = getIntent().getParcelableExtra("note");
            // noteParent takes priority: when both extras are present, the "note" extra is
            // ignored. When neither is present, newInstance receives a null note.
            if (noteParent == null) {
                contentFragment = AddNoteFragment.newInstance(note);
            } else {
                contentFragment = AddNoteFragment.newInstance(noteParent);
            }

            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (AddNoteFragment) fm.findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onNegativeAction() {
        contentFragment.onCancel();
    }

    @Override
    protected void onPositiveAction() {
        contentFragment.onSaveRequested();
    }

    @Override
    protected int getNegativeActionTitleRes() {
        return com.garlenor.searchlight.R.string.cancel;
    }

    @Override
    protected int getPositiveActionTitleRes() {
        return com.garlenor.searchlight.R.string.done;
    }
}
