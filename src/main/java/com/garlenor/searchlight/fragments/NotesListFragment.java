/*
 * Lists the notes of a parent (a Target, a UserContact, or none) in a ListView and passes
 * selection and add actions to a host that implements NotesCallbacks. Notes come from the
 * newInstance arguments, from saved state, or from NoteReminderListPresenter. loadNotes picks the
 * presenter call by parent type, and the presenter answers through showReminders, hideReminderList
 * or showReminderEmpty. showReminders builds the adapter and may click a note automatically: it
 * restores the saved list state, or else opens a pending note id, and it also opens any reminder
 * id stored in shared preferences. The search query is a static field shared by every instance.
 */
package com.garlenor.searchlight.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.NotesListAdapter;
import com.garlenor.searchlight.contract.NoteReminderListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.dto.NoteParent;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.NoteReminderListPresenter;
import com.garlenor.searchlight.utils.ArrayUtils;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class NotesListFragment extends BaseFragment
    implements
    NoteReminderListContract.View {

  private static final String ARG_NOTES = "notes"; //NON-NLS
  private static final String ARG_NOTE_PARENT = "noteParent"; //NON-NLS
  private static final String ARG_ALLOW_HEADER = "allowHeader"; //NON-NLS
  /**
   * Static, so newInstance and clearSearch change it for every instance at once.
   */
  private static String searchQuery = "";
  /**
   * These package-private fields are assigned by NotesListFragment_MembersInjector through
   * injectComponent.
   */
  RestManager restManager;
  LocalStorageManager localStorageManager;
  FireBaseTrackingImpl tracking;
  NoteReminderListPresenter presenter;
  /**
   * Null means the notes have not been loaded yet; an empty array means they were loaded and there
   * are none.
   */
  private Note[] notes;
  private NoteParent parent;
  private NotesCallbacks callbacks;
  private Menu optionsMenu;
  @BindView(R.id.notesList)
  public ListView mNotesList;
  @BindView(R.id.no_notes)
  public TextView mNoNotesTextView;
  /**
   * Saved list state; when present, showReminders restores it instead of opening the pending note.
   */
  private Bundle listState;
  private boolean allowHeader;
  /**
   * Zero means no note is selected, as hasSelectedNote shows.
   */
  private int selectedNoteId;
  /**
   * Consumed once by showReminders when it is positive and no list state is present.
   */
  private int pendingNoteId;

  public NotesListFragment() {
  }

  private void loadArguments() {
    if (this.getArguments() != null) {
      this.notes = ArrayUtils.getParcelableArray(this.getArguments(), ARG_NOTES, Note[].class);
      this.parent = this.getArguments().getParcelable(ARG_NOTE_PARENT);


      // getBoolean returns false when the key is absent, so the header needs this argument;
      // newInstance always sets it to true.
      this.allowHeader = this.getArguments().getBoolean(ARG_ALLOW_HEADER);
    }
  }

  public static NotesListFragment newInstance(
      final Note.List notesList,
      final NoteParent parent,
      final String searchQuery) {

    // Assigning this static field changes the query for every instance, not only the one created
    // here.
    NotesListFragment.searchQuery = searchQuery;

    final NotesListFragment instance = new NotesListFragment();
    final Bundle args = new Bundle();
    // A null notes array is replaced by an empty one, so notesList itself must be non-null. For
    // example, null notes give Note[0], then onActivityCreated sees length 0 and calls
    // hideReminderList instead of loading.
    args.putParcelableArray(ARG_NOTES,
        notesList.getNotes() != null ? notesList.getNotes() : new Note[0]);
    args.putParcelable(ARG_NOTE_PARENT, parent);
    args.putBoolean(ARG_ALLOW_HEADER, true);
    instance.setArguments(args);
    return instance;
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setUpViews(final View view) {

    // The inline header with the add action appears only in two-pane layouts when the header is
    // allowed.
    if (this.hasTwoPanes() && this.allowHeader) {
      ((MuseoSansTextView) view.findViewById(R.id.title)).setText(
          this.localStorageManager.getStringAt(R.string.notes_and_reminders));

      final TextView actionBarAdd = (MuseoSansTextView) view.findViewById(R.id.action_add_note);
      actionBarAdd.setText(this.localStorageManager.getStringAt(R.string.action_add_note));
      final View actionBarInclude = view.findViewById(R.id.header);
      actionBarInclude.setVisibility(View.VISIBLE);
      actionBarAdd.setOnTouchListener(this.touchListener);
      actionBarAdd.setOnClickListener(v -> {
        if (NotesListFragment.this.callbacks != null) {
          NotesListFragment.this.callbacks
              .onAddNote(NotesListFragment.this.parent);
        }
      });
    }

    this.mNotesList.setOnTouchListener(this.touchListener);
    // Hides the keyboard, records the clicked note's id for reselectNote and saved state, and then
    // tells the host.
    this.mNotesList.setOnItemClickListener((parent, view12, position, id) -> {
      ViewUtils
          .endSearchAndHideKeyboard(NotesListFragment.this.getActivity(),
              NotesListFragment.this.optionsMenu);
      final Note note = (Note) parent.getItemAtPosition(position);
      NotesListFragment.this.selectedNoteId = note.getNoteId();
      if (NotesListFragment.this.callbacks != null) {
        NotesListFragment.this.callbacks
            .onNoteSelected(note, NotesListFragment.this.parent);
      }
    });
    this.mNoNotesTextView.setText(this.localStorageManager.getStringAt(R.string.no_notes));
    view.setOnTouchListener(this.touchListener);
  }

  private void loadNotes() {
    // A Target that is not a job, a company or a contact triggers no load at all; a parent of any
    // other type loads the general reminders.
    if (this.parent instanceof Target) {

      if (((Target) this.parent).isJob() || ((Target) this.parent).isCompany() || ((Target) this
          .parent).isContact()) {
        this.presenter.loadReminderPage(((Target) this.parent).getTargetId());
      }
    } else if (this.parent instanceof UserContact) {
      this.presenter
          .loadUserContactNotes(((UserContact) this.parent).getUserContactId());
    } else {
      this.presenter.loadReminders();
    }
  }

  /**
   * Scans the list items in order and returns the index of the first note with the given id, or -1
   * if none matches; every item is cast to Note.
   */
  private int findNotePosition(final int noteId) {
    for (int i = 0; i < NotesListFragment.this.mNotesList.getCount(); i++) {
      if (((Note) NotesListFragment.this.mNotesList.getItemAtPosition(i))
          .getNoteId() == noteId) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Treats id 0 as no selection.
   */
  public boolean hasSelectedNote() {
    return this.selectedNoteId != 0;
  }

  @Override
  public void showReminderEmpty() {
    // The retry action runs loadNotes again with the same parent.
    this.showAlertDialog(
        this.localStorageManager.getStringAt(R.string.unable_to_query_notes), () -> {
          NotesListFragment.this.loadNotes();
        }, null);
  }

  public void reloadNotes() {
    // With the cached array cleared, a state save before the presenter answers stores no notes, so
    // a restore loads them again.
    this.notes = null;
    this.loadNotes();
  }

  /**
   * Returns early before the view exists; otherwise it fires a click on the selected note, which
   * records it again and notifies the host.
   */
  public void reselectNote() {
    if (this.mNotesList == null) {
      return;
    }
    final int position = this.findNotePosition(this.selectedNoteId);
    if (position >= 0) {
      final NotesListAdapter adapter = (NotesListAdapter) this.mNotesList.getAdapter();
      // performItemClick gets a freshly built row view from the adapter, with no convertView and
      // no parent.
      this.mNotesList.performItemClick(adapter.getView(position, null, null),
          position, adapter.getItemId(position));
    }
  }

  public void clearSearch() {
    NotesListFragment.searchQuery = "";
    this.setBottomNavigationVisible(true);
  }

  @Override
  protected void injectComponent(final AppComponent appComponent) {
    appComponent.inject(this);
  }

  @Override
  public String getScreenName() {
    // Returns null when no application is available, before the storage manager is used.
    if (this.app() == null) {
      return null;
    }
    return this.localStorageManager.getStringAt(R.string.notes_and_reminders);
  }

  @Override
  public void hideReminderList() {
    this.mNotesList.setVisibility(View.GONE);
    this.mNoNotesTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Saved notes, list state and selection replace what the arguments supplied.
    if (savedInstanceState != null) {
      this.notes = ArrayUtils
          .getParcelableArray(savedInstanceState, ARG_NOTES, Note[].class);
      this.listState = savedInstanceState.getBundle("listState");
      this.selectedNoteId = savedInstanceState.getInt("selectedNoteId");
    }
    // Null notes trigger a load, an empty array shows the empty label, and any other array is
    // shown at once.
    if (this.notes == null) {
      this.loadNotes();
    } else if (this.notes.length == 0) {
      this.hideReminderList();
    } else {
      this.showReminders(this.notes);
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);

    this.loadArguments();
    this.callbacks = (NotesCallbacks) activity;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.loadArguments();
    // The options menu is enabled only when notes were supplied; newInstance always supplies an
    // array, possibly empty.
    if (this.notes != null) {

      this.setHasOptionsMenu(true);
    }
    MainActivity.isArticleDetailVisible(this);
    if (this.getActivity() != null) {
      ((MainActivity) this.getActivity()).setTutorialVisible(false);
    }

    // A query that newInstance set to null skips this; clearSearch always sets it back to an empty
    // string.
    if (NotesListFragment.searchQuery != null) {
      this.setBottomNavigationVisible(true);
    }
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    this.optionsMenu = menu;
    if (!this.hasTwoPanes()) {
      inflater.inflate(R.menu.noteslist, menu);
      menu.findItem(R.id.action_add_note)
          .setTitle(this.localStorageManager.getStringAt(R.string.action_add_note));
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {

    // The screen is tracked each time the view is created while the fragment is attached.
    if (this.getActivity() != null) {
      this.tracking.trackScreen(this.getActivity(), "Notes List Screen");
    }
    final View view = inflater.inflate(R.layout.fragment_notes, container, false);
    ButterKnife.bind(this, view);
    this.setUpViews(view);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    this.callbacks = null;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Asks the host to add a note for the current parent; the return value still comes from super.
    if (item.getItemId() == R.id.action_add_note && this.callbacks != null) {
      this.callbacks.onAddNote(this.parent);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);

    if (this.notes != null) {
      outState.putParcelableArray(ARG_NOTES, this.notes);
    }
    // List state and selection are saved only while the list view exists.
    if (this.mNotesList != null) {
      this.listState = ViewUtils.storeListState(this.mNotesList);
      outState.putBundle("listState", this.listState);
      outState.putInt("selectedNoteId", this.selectedNoteId);
    }
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The presenter is attached here; in the fragment lifecycle onActivityCreated, which may call
    // loadNotes, runs after this.
    this.presenter.attach(this);
  }

  public void setPendingNoteId(final int pendingNoteId) {
    this.pendingNoteId = pendingNoteId;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);

    this.loadArguments();
    this.callbacks = (NotesCallbacks) context;
  }


  @Override
  public void showReminders(final Note[] reminders) {
    this.notes = reminders;
    final NotesListAdapter adapter = new NotesListAdapter(this.getActivity(),
            this.notes, this.parent);
    this.mNotesList.setAdapter(adapter);
    // Restored list state takes priority; in that case pendingNoteId is left unchanged for a later
    // call.
    if (this.listState != null) {

      ViewUtils.restoreListState(this.mNotesList, this.listState);
    } else if (this.pendingNoteId > 0) {
      final int position = this.findNotePosition(this.pendingNoteId);
      if (position >= 0) {
        this.mNotesList.performItemClick(adapter.getView(position, null, null),
                position, adapter.getItemId(position));
      }
      // Cleared after the attempt, so a pending id that is not found is dropped as well.
      this.pendingNoteId = 0;
    }

    if (this.getActivity() != null) {
      final SharedPreferences pref = this.getActivity()
              .getSharedPreferences("reminder", Context.MODE_PRIVATE);
      // The stored id is read and removed right away, so it opens a note at most once; the default
      // 0 means none.
      final int reminderid = pref.getInt("reminderid", 0);
      pref.edit().remove("reminderid").apply();
      if (reminderid > 0) {
        final int position = this.findNotePosition(reminderid);
        if (position >= 0) {
          this.mNotesList.performItemClick(adapter.getView(position, null, null),
                  position, adapter.getItemId(position));
        }
      }
    }
    // The list is shown and the empty label hidden even when a restored or automatic click
    // happened above.
    this.mNotesList.setVisibility(View.VISIBLE);
    this.mNoNotesTextView.setVisibility(View.GONE);

    this.hideActivityProgress();
  }

  /**
   * Implemented by the host activity to open a note or add a note for the given parent.
   */
  public interface NotesCallbacks {

    void onNoteSelected(Note note, NoteParent parent);

    void onAddNote(NoteParent parent);
  }

}
