/*
 * Lets the user write a note's text and pick a reminder date and time, then hands the note to
 * AddNotePresenter to be saved, either as a dialog or as a view inside AddNoteActivity. The
 * arguments carry a Note and, for new notes, a NoteParent. With no parent the note is saved
 * through saveNoteChanges; with a Target it goes through updateNote, and with a UserContact
 * through addNote. The note field is the shared state: text changes, the date picker and the time
 * picker all write into it, and updateReminderViews redraws the date, the time and the save button
 * from it. The presenter answers through showNoteSaved, showEmptyNoteError or showNoConnection,
 * and the host activity hears the outcome through NoteAddCallbacks.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.AddNoteActivity;
import com.garlenor.searchlight.contract.AddNoteContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.dto.NoteParent;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.UnreadCount;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.AddNotePresenter;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddNoteFragment extends SearchlightDialogFragment implements AddNoteContract.View,
        MuseoSansEditText.OnTextChangedListener, View.OnClickListener {

    /**
     * Host listener, set in onAttach by casting the host, so a host that does not implement
     * NoteAddCallbacks throws ClassCastException there; cleared in onDetach, and every use checks
     * for null.
     */
    private NoteAddCallbacks callbacks;

    /**
     * onNoteAdded fires after saving a note that has a parent, onNoteUpdated after saving one
     * without, and onCancelled from closeDialog.
     */
    public interface NoteAddCallbacks {
        void onNoteAdded(Note note);

        void onNoteUpdated();

        void onCancelled();
    }

    private static final String NOTE_PARENT = "noteParent";
    private static final String NOTE = "note";
    /**
     * Date parts cached from the last date or time pick, with zero meaning not set yet;
     * showTimePicker reads them so that changing the time keeps the chosen day. The month is
     * zero-based, as Calendar gives it.
     */
    private int reminderYear;
    private int reminderMonth;
    private int reminderDay;
    /**
     * Positive button of the dialog, captured in the show listener; stays null until the dialog is
     * shown and in the non-dialog mode.
     */
    private Button saveButton;

    @BindView(R.id.add_reminder_content_edittext)
    public MuseoSansEditText mContentEditText;

    @BindView(R.id.add_reminder_date_textview)
    public MuseoSansTextView mDateEditText;

    @BindView(R.id.add_reminder_time_textview)
    public MuseoSansTextView mTimeEditText;

    @BindView(R.id.add_reminder_label)
    public TextView reminderLabel;

    /**
     * Note under edit: readArguments sets it, and onActivityCreated replaces it with the saved
     * copy after recreation.
     */
    private Note note;
    /**
     * Null when the fragment was built from newInstance(Note), which selects the edit path in
     * saveNote and onNoteUpdated in showNoteSaved.
     */
    private NoteParent noteParent;

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl trackingManager;

    @Inject
    AddNotePresenter presenter;

    /**
     * Fragment for a new note attached to the given parent, starting from an empty Note.
     */
    public static AddNoteFragment newInstance(NoteParent noteParent) {
        Bundle args = new Bundle();

        AddNoteFragment fragment = new AddNoteFragment();
        args.putParcelable(NOTE_PARENT, noteParent);
        args.putParcelable(NOTE, new Note());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment for editing an existing note; no parent is stored, so noteParent reads back as
     * null.
     */
    public static AddNoteFragment newInstance(Note note) {
        Bundle args = new Bundle();

        AddNoteFragment fragment = new AddNoteFragment();
        args.putParcelable(NOTE, note);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from both onAttach overloads; with no arguments both fields keep their values.
     */
    private void readArguments(){
        if (getArguments() != null) {
            note = getArguments().getParcelable(NOTE);
            noteParent = getArguments().getParcelable(NOTE_PARENT);
        }
    }

    public void onSaveRequested() {
        saveNote();
    }

    /**
     * The text field is disabled before the hand-off so the content can't change while the request
     * runs; showEmptyNoteError enables it again. The current text is copied into note before the
     * presenter call is chosen, and a parent that is neither a Target nor a UserContact leads to
     * no call.
     */
    public void saveNote() {
        setInputEnabled(false);
        hideKeyboard();
        note.setNoteContent(mContentEditText.getText().toString());
        if (noteParent == null) {
            presenter.saveNoteChanges(note.getNoteId(), note);
        } else {
            if (noteParent instanceof Target) {
                trackingManager.trackEvent("Target", "Target_Added_Note", "TR_Target_Added_Note");
                Target target = (Target) noteParent;
                presenter.updateNote(target.getTargetId(), note);
            } else if (noteParent instanceof UserContact) {
                trackingManager.trackEvent("Contact", "Contact_Added_Notes_And_Reminder",
                        "CT_Contact_Added_Notes_And_Reminder");
                UserContact contact = (UserContact) noteParent;
                presenter.addNote(contact.getUserContactId(), note);
            }
        }
    }

    /**
     * In dialog mode, which onCreateDialog sets, this toggles the dialog's own button; otherwise
     * it asks the host, cast to AddNoteActivity. Either way the button is on only when the
     * presenter reports the note's content as present.
     */
    public void updateSaveButton() {
        if (usesInlineProgress) {
            if (saveButton != null) {
                saveButton.setEnabled(presenter.hasContent(presenter.getNoteContentOrEmpty(note)));
            }
        } else {
            if (getActivity() != null) {
                ((AddNoteActivity) getActivity()).setPositiveActionEnabled(
                        presenter.hasContent(presenter.getNoteContentOrEmpty(note))
                );
            }
        }
    }

    /**
     * Opens a spinner-style date picker preset to the note's reminder date or to today. The
     * picker's own listener does nothing, so a date is taken only when OK is pressed.
     */
    public void showDatePicker() {

        /* Create default calendar instance and set its date only if the user previously set a reminder date
        otherwise, let's display today's defaults */

        final Calendar c = Calendar.getInstance();

        // Loading the full reminder time also keeps its hour and minute in c, which the OK handler
        // leaves untouched.
        if (note.getReminderDate() != null) {
            c.setTimeInMillis(note.getReminderDate());
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePickerDialog =
                new DatePickerDialog(requireActivity(),
                        DatePickerDialog.THEME_HOLO_DARK,
                        (DatePicker view, int year1, int monthOfYear, int dayOfMonth) -> {
                        }, year, month, day);

        datePickerDialog.getDatePicker().setCalendarViewShown(false);

        // Only the date fields of c change, so the earlier time of day survives: a reminder at
        // 14:30 on 3 May moved to 10 June stays at 14:30.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, localStorageManager.getStringAt(R.string.ok),
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    // Create Calendar date according to the date picked by the user
                    c.set(Calendar.YEAR, datePicker.getYear());
                    c.set(Calendar.MONTH, datePicker.getMonth());
                    c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

                    // Set the Note object reminder time in millis
                    note.setReminderDate(c.getTimeInMillis());

                    // Cached so a later showTimePicker keeps this date.
                    reminderDay = datePicker.getDayOfMonth();
                    reminderMonth = datePicker.getMonth();
                    reminderYear = datePicker.getYear();

                    updateReminderViews();

                });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, localStorageManager.getStringAt(R.string.cancel),
                (DialogInterface.OnClickListener) (dialog, which) -> {

                });
        // One second before now, so today is the earliest day the picker offers.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public void showNoteSaved() {
        // A note already overdue when saved raises the local unread counters: the DTO is bumped,
        // then its overdue count is stored through setPageSize and its notification total through
        // setUnreadTotal.
        if (note != null) {
            if (note.isOverdue()) {
                //The note was overdue when it was added, so it's added to the unread count.
                //Update the unread notification count.
                UnreadCount unreadCount = localStorageManager.getUnreadCountDto();
                unreadCount.addOverdueReminders();
                localStorageManager.setPageSize(unreadCount.getOverdueReminders());
                localStorageManager.setUnreadTotal(unreadCount.getNotificationCount());
            }
        }
        // No parent means an existing note was edited; otherwise the host receives the new note.
        if (callbacks != null) {
            if (noteParent == null) {
                callbacks.onNoteUpdated();
            } else callbacks.onNoteAdded(note);
        }

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Presets the time picker from the reminder, with the cached date swapped in only when all
     * three cached parts are non-zero; with no reminder it starts at the current time.
     */
    public void showTimePicker() {

        /* Create default calendar instance and set its time only if the user previously set a reminder date
        otherwise, let's display current time */

        final Calendar c = Calendar.getInstance();
        if (note.getReminderDate() != null) {
            c.setTimeInMillis(note.getReminderDate());

            if (reminderYear != 0 && reminderMonth != 0 && reminderDay != 0) {

                // Create Calendar date according to the date picked by the user (if any)
                c.set(Calendar.DAY_OF_MONTH, reminderDay);
                c.set(Calendar.MONTH, reminderMonth);
                c.set(Calendar.YEAR, reminderYear);
            }
        }

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                DatePickerDialog.THEME_HOLO_DARK,

                (TimePicker view, int hourOfDay, int minute1) -> {
                    // Create Calendar date according to the time picked by the user
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minute1);
                    c.set(Calendar.SECOND, 0);

                    // Create current time calendar to avoid the user to set a time
                    // earlier than the current time
                    if (c.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()) {
                        c.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                        c.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                        c.set(Calendar.SECOND, 0);
                    }

                    // Set the Note object reminder date in millis
                    note.setReminderDate(c.getTimeInMillis());

                    // Set the local variables that hold the date value (year, month and day)
                    // so we can later use them to keep the date selection, if it happens
                    // to change the time
                    reminderYear = c.get(Calendar.YEAR);
                    reminderMonth = c.get(Calendar.MONTH);
                    reminderDay = c.get(Calendar.DAY_OF_MONTH);

                    updateReminderViews();
                }, hour, minute, DateFormat.is24HourFormat(getActivity()));
        timePickerDialog.show();
    }

    /**
     * Re-enables the positive button that its click handler disabled, and the text field, so the
     * user can edit and try again; the cast holds for the dialog made in onCreateDialog.
     */
    @Override
    public void showEmptyNoteError() {
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
        setInputEnabled(true);
        showToast(localStorageManager.getStringAt(R.string.unable_to_save_note));
    }

    @Override
    public void showNoteText(String text) {
        mContentEditText.setText(text);
    }

    @Override
    public void showNoConnection() {
        // Hands off to the base class's no-connection handling.
        onNoConnection();
    }

    public void hideKeyboard() {
        if (getActivity() != null && mContentEditText != null) {
            ViewUtils.hideKeyboard(getActivity(), mContentEditText);
        }
    }

    /**
     * Only the text field is toggled; the date and time views stay clickable.
     */
    public void setInputEnabled(boolean enabled) {
        if (mContentEditText != null) {
            mContentEditText.setEnabled(enabled);
        }
    }

    public void trackScreenView() {
        if (getActivity() != null) {
            trackingManager.trackScreen(getActivity(), "Add Note Screen");
        }
    }

    /**
     * The saved note replaces the one from the arguments, so text and reminder picked before
     * recreation survive, and the views are redrawn from it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            note = savedInstanceState.getParcelable(NOTE);
        }
        updateReminderViews();
    }

    /**
     * Runs the same steps as onAttach(Context); running both only reads the same values again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readArguments();
        callbacks = (NoteAddCallbacks) activity;
    }

    @Override
    public void onClick(View view) {
        // Date and time views route here through the listener set in bindProgressView.
        if (view.getId() == R.id.add_reminder_date_textview) {
            showDatePicker();
        } else if (view.getId() == R.id.add_reminder_time_textview) {
            showTimePicker();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dialog mode: usesInlineProgress steers updateSaveButton and onCreateView. The buttons are
     * given null listeners and then their own click handlers once shown, which replaces
     * AlertDialog's dismiss-on-click, so the dialog closes only in showNoteSaved or closeDialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        usesInlineProgress = true;
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_note_add, null);
        ButterKnife.bind(this, view);
        presenter.attach(this);
        bindProgressView(view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        builder.setView(view);
        builder.setPositiveButton(localStorageManager.getStringAt(R.string.done), null);
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            saveButton.setEnabled(presenter.hasContent(presenter.getNoteContentOrEmpty(note)));
            // Turned off at once so a second tap can't send another save; showEmptyNoteError turns
            // it back on.
            saveButton.setOnClickListener(v -> {
                saveButton.setEnabled(false);
                saveNote();
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> closeDialog(dialog));
        });
        return dialog;
    }

    /**
     * In dialog mode the layout already lives in the dialog, so the base view is returned;
     * otherwise the layout is inflated and bound here for embedding in the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackScreenView();
        presenter.attach(this);

        if (usesInlineProgress) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View view = inflater.inflate(R.layout.fragment_note_add, container, false);
        ButterKnife.bind(this, view);
        bindProgressView(view);
        return view;
    }

    /**
     * Dismissing is optional, since onCancel passes null; the host is told of the cancel either
     * way.
     */
    public void closeDialog(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callbacks != null) {
            callbacks.onCancelled();
        }
    }


    /**
     * Needs the ButterKnife binding to be done first, since it sets hints, labels and listeners on
     * the bound views; both creation paths call it after bind.
     */
    @Override
    protected void bindProgressView(View view) {
        super.bindProgressView(view);
        mContentEditText.setHint(localStorageManager.getStringAt(R.string.note_add_content_hint));
        mContentEditText.setOnTextChangedListener(this);
        reminderLabel.setText(localStorageManager.getStringAt(R.string.note_add_reminder_label));
        mDateEditText.setHint(localStorageManager.getStringAt(R.string.note_add_set_date));
        mDateEditText.setOnClickListener(this);
        mTimeEditText.setHint(localStorageManager.getStringAt(R.string.note_add_set_time));
        mTimeEditText.setOnClickListener(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * Restored in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (note != null) {
            outState.putParcelable(NOTE, note);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Keeps the note's content in step with each edit so the save button follows the text.
     */
    @Override
    public void onTextChanged2() {
        note.setNoteContent(mContentEditText.getText().toString());
        updateSaveButton();
    }

    /**
     * Formats the reminder with date and time patterns from the app's configuration in the default
     * locale; with no reminder both views are cleared, and the save button state is refreshed
     * last.
     */
    public void updateReminderViews(){
        SearchlightApplication app = getApp();
        presenter.showNoteContent(note);

        String newDateResult;
        String newTimeResult;
        if (note.getReminderDate() != null) {
            Date date = new Date(note.getReminderDate());
            newDateResult = (new SimpleDateFormat(app.getConfigurationBundle().getDateFormatConfig().getMobNoteEditTextDateFormat(), Locale.getDefault()).format(date));
            newTimeResult = (new SimpleDateFormat(app.getConfigurationBundle().getDateFormatConfig().getMobNoteAddTimeFormat(), Locale.getDefault()).format(date));
        } else {
            newDateResult = "";
            newTimeResult = "";
        }

        // Display date and time if the user set a date previously
        mDateEditText.setText(newDateResult);
        mTimeEditText.setText(newTimeResult);
        updateSaveButton();
    }

    /**
     * Cancels without a dialog to dismiss, only telling the host.
     */
    public void onCancel() { closeDialog(null); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readArguments();
        callbacks = (NoteAddCallbacks) context;
    }
}
