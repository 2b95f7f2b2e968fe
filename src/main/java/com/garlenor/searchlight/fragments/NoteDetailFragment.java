/*
 * Shows one note as the view side of NoteDetailContract, while NoteDetailPresenter decides what to
 * display. The note comes in as a parcelable argument through newInstance, is read from the
 * arguments on attach and on create, is restored from saved state in onActivityCreated, and can be
 * replaced through setNote. onCreateView attaches the presenter, binds the views, wires the click
 * handlers and then asks the presenter to show the note, which calls back into the setters here.
 * Complete and delete go to the presenter; edit goes to the host activity, which must implement
 * NoteDetailsCallbacks. In two-pane layouts edit and delete appear in an inline tab bar; otherwise
 * they are options menu items.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.NoteDetailContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.presenter.NoteDetailPresenter;
import com.garlenor.searchlight.utils.ViewUtils;

public class NoteDetailFragment extends BaseFragment
    implements
    NoteDetailContract.View {

  /**
   * Bundle key used both for the fragment arguments and for the saved instance state.
   */
  private static final String ARG_NOTE = "note"; //NON-NLS

  /**
   * These package-private fields are assigned by NoteDetailFragment_MembersInjector when
   * injectComponent runs appComponent.inject(this).
   */
  NoteDetailPresenter presenter;

  LocalStorageManager localStorageManager;

  FireBaseTrackingImpl tracking;

  SearchlightApplication application;

  /**
   * The host activity, cast in onAttach and cleared in onDetach; every use checks it for null
   * first.
   */
  private NoteDetailsCallbacks callbacks;
  private Note note = null;
  /**
   * Kept so that click handlers can pass it to ViewUtils.endSearchAndHideKeyboard.
   */
  private Menu optionsMenu;
  @BindView(R.id.noteContent)
  public TextView mNoteContent;
  @BindView(R.id.noteOverdue)
  public TextView mNoteOverdue;
  @BindView(R.id.noteComplete)
  public TextView mNoteComplete;
  @BindView(R.id.noteReminder)
  public TextView mNoteReminder;
  @BindView(R.id.button_complete)
  public TextView mButtonComplete;

  public NoteDetailFragment() {
  }

  /**
   * When the fragment has no arguments, the current note is left as it is.
   */
  private void loadNoteArgument() {
    if (getArguments() != null) {
      note = getArguments().getParcelable(ARG_NOTE);


    }
  }

  /**
   * Stores the note in the fragment arguments, which the framework keeps when it re-creates the
   * fragment.
   */
  public static NoteDetailFragment newInstance(final Note note) {

    final NoteDetailFragment instance = new NoteDetailFragment();
    final Bundle args = new Bundle();
    args.putParcelable(ARG_NOTE, note);
    instance.setArguments(args);
    return instance;
  }

  private void setUpViews(final View view) {

    final View mNoteDetailsTabsBar = view.findViewById(R.id.viewGroupTab);
    final boolean twoPanes = this.hasTwoPanes();
    // The tab bar is shown only in two-pane layouts; in single-pane layouts edit and delete live
    // in the options menu.
    mNoteDetailsTabsBar.setVisibility(twoPanes ? View.VISIBLE : View.GONE);
    mNoteDetailsTabsBar.setOnTouchListener(this.touchListener);
    if (this.hasTwoPanes()) {
      final TextView mButtonEditNote = (TextView) mNoteDetailsTabsBar
          .findViewById(R.id.action_edit_note);
      mButtonEditNote.setText(this.localStorageManager.getStringAt(R.string.action_edit_note));
      // This needs a non-null note in two-pane layouts; the edit button is hidden once the note is
      // completed.
      mButtonEditNote.setVisibility(this.note.isCompleted() ? View.GONE : View.VISIBLE);
      mButtonEditNote.setOnClickListener(v -> {
            // Ends any search and hides the keyboard before handing the note to the host for
            // editing.
            ViewUtils.endSearchAndHideKeyboard(
                this.getActivity(),
                this.optionsMenu);
            this.openNoteEditor(this.note);
          }
      );
      final TextView mButtonDeleteNote = (TextView) mNoteDetailsTabsBar
          .findViewById(R.id.action_delete_note);
      mButtonDeleteNote
          .setText(this.localStorageManager.getStringAt(R.string.action_delete_note));
      mButtonDeleteNote.setOnClickListener(v -> {
        ViewUtils.endSearchAndHideKeyboard(this.getActivity(), this.optionsMenu);
        this.presenter.dismissNote(this.note);
      });
    }
    this.mButtonComplete.setOnClickListener(v -> {
      ViewUtils.endSearchAndHideKeyboard(this.getActivity(), this.optionsMenu);
      this.presenter.completeNote(this.note);
    });
    this.mNoteOverdue.setText(this.localStorageManager.getStringAt(R.string.overdue));
    this.mNoteComplete.setText(this.localStorageManager.getStringAt(R.string.complete));
    this.mButtonComplete.setText(this.localStorageManager.getStringAt(R.string.mark_complete));
    final ScrollView mNoteDetailsScrollView = (ScrollView) view
        .findViewById(R.id.scrollViewNoteDetails);
    // Keeps the scrollbar visible at all times instead of letting it fade out.
    mNoteDetailsScrollView.setScrollbarFadingEnabled(false);
    mNoteDetailsScrollView.setOnTouchListener(this.touchListener);
  }

  /**
   * Forwards to the host's onNoteDeleted and does nothing while detached.
   */
  @Override
  public void showNoteEditor() {
    if (this.callbacks != null) {
      this.callbacks.onNoteDeleted();
    }
  }

  public void refreshNote() {
    // The bottom navigation is shown again only in two-pane layouts.
    if (this.hasTwoPanes()) {
      this.setBottomNavigationVisible(true);
    }
  }

  @Override
  protected void injectComponent(final AppComponent appComponent) {
    appComponent.inject(this);
  }

  public void trackScreen() {
    // Skips tracking when there is no activity or when tracking has not been injected.
    if (null != this.getActivity2() && null != tracking) {
      this.tracking.trackScreen(this.getActivity2(), "Note Detail Screen");
    }
  }

  /**
   * Each of these three setters maps one flag onto one label's visibility: favorite controls the
   * reminder line, pinned controls the overdue label and editable controls the complete label.
   */
  @Override
  public void setNoteFavorite(final boolean isFavorite) {
    this.mNoteReminder.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setNotePinned(final boolean isPinned) {
    this.mNoteOverdue.setVisibility(isPinned ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setNoteEditable(final boolean isEditable) {
    this.mNoteComplete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showNoteSaved() {
    // Adding the strike-through with a bitwise OR keeps the other paint flags, and applying it
    // again leaves the result unchanged.
    this.mNoteContent.setPaintFlags(this.mNoteContent.getPaintFlags()
        | Paint.STRIKE_THRU_TEXT_FLAG);
    this.mNoteReminder.setPaintFlags(this.mNoteReminder.getPaintFlags()
        | Paint.STRIKE_THRU_TEXT_FLAG);
  }

  @Override
  public void showNoteTitle(String title) {
    // The title argument is not used; the text comes from the fragment's own note, which must be
    // non-null.
    this.mNoteContent.setText(note.getNoteContent());
  }

  @Override
  public void setReminderEnabled(final boolean enabled) {
    this.mButtonComplete.setEnabled(enabled);
  }

  @Override
  public String getScreenName() {
    return this.localStorageManager.getStringAt(R.string.notes_and_reminders);
  }

  public void setNote(final Note note) {
    this.note = note;
    // Before injection the presenter is null, so the note is only stored here and is shown later
    // from onCreateView.
    if (null != this.presenter) {
      this.presenter.showNote(note);
    }
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A saved note takes the place of the argument note that was loaded during attach and create.
    if (savedInstanceState != null) {
      this.note = savedInstanceState.getParcelable(ARG_NOTE);
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);

    this.loadNoteArgument();
    // The host must implement NoteDetailsCallbacks, or this cast throws ClassCastException.
    this.callbacks = (NoteDetailsCallbacks) activity;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setHasOptionsMenu(true);
    // The fragment is not retained, so after re-creation its note comes back from the arguments or
    // the saved state.
    this.setRetainInstance(false);
    this.loadNoteArgument();
    this.refreshNote();
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // The menu is stored in both layouts, but its items are inflated only when there is a single
    // pane.
    this.optionsMenu = menu;
    if (!this.hasTwoPanes()) {
      // Clears whatever the menu already holds before inflating the note details items.
      menu.clear();
      inflater.inflate(R.menu.notedetails, menu);
      menu.findItem(R.id.action_edit_note)
          .setTitle(this.localStorageManager.getStringAt(R.string.action_edit_note));
      menu.findItem(R.id.action_delete_note)
          .setTitle(this.localStorageManager.getStringAt(R.string.action_delete_note));
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.fragment_note_detail, container, false);
    // The presenter is attached before showNote runs below, and views are bound before setUpViews
    // uses the bound fields.
    this.presenter.attach(this);
    ButterKnife.bind(this, view);
    this.setUpViews(view);
    this.presenter.showNote(this.note);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.callbacks = null;
    // The activity is assumed to be a MainActivity so that its toolbar can be refreshed after this
    // fragment leaves.
    if (getActivity2() != null) {
      ((MainActivity) getActivity2()).refreshToolbar();
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    switch (item.getItemId()) {
      case R.id.action_delete_note:
        this.presenter.dismissNote(this.note);
        break;
      case R.id.action_edit_note:
        this.openNoteEditor(this.note);
        break;
      default:
        break;
    }

    // Every item counts as handled, including ids that are not matched above.
    return true;
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    // The edit item exists only when the single-pane menu was inflated; it is hidden for completed
    // notes.
    if (menu.findItem(R.id.action_edit_note) != null) {
      menu.findItem(R.id.action_edit_note)
          .setVisible(!NoteDetailFragment.this.note.isCompleted());
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);

    // Nothing is saved when there is no note, so a restore keeps the argument note.
    if (this.note != null) {
      outState.putParcelable(ARG_NOTE, this.note);
    }
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    trackScreen();
  }

  @Override
  public void showNoteDeleted() {
    // showNoteDeleted and hideNoteEditor both show a toast with the same
    // unable_to_save_opportunity string.
    this.showToast(this.localStorageManager.getStringAt(R.string.unable_to_save_opportunity));
  }

  @Override
  public void showNoteOptions() {
    // Fills the reminder format string with the note's reminder date, formatted with the pattern
    // from the application's configuration bundle.
    this.mNoteReminder.setText(String.format(
        this.localStorageManager.getStringAt(R.string.notifications_remind_me_format),
            this.note.getReminderDateInFormat(this.application.getConfigurationBundle()
                    .getDateFormatConfig().getMobNoteDetailsDateFormat())));
  }

  @Override
  public void showNoteDiscarded() {
    // Asks the host to close the detail view and does nothing while detached.
    if (this.callbacks != null) {
      this.callbacks.onNoteClosed();
    }
  }

  @Override
  public void hideNoteEditor() {
    this.showToast(this.localStorageManager.getStringAt(R.string.unable_to_save_opportunity));
  }

  public void openNoteEditor(final Note note) {
    if (this.callbacks != null) {
      this.callbacks.onEditNote(note);
    }
  }

  /**
   * Does the same as the Activity overload: reloads the argument note and casts the host to the
   * callbacks interface.
   */
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);

    this.loadNoteArgument();
    this.callbacks = (NoteDetailsCallbacks) context;
  }


  /**
   * Implemented by the host activity to handle closing, deleting and editing the note.
   */
  public interface NoteDetailsCallbacks {

    void onNoteDeleted();

    void onNoteClosed();

    void onEditNote(Note note);

  }

}
