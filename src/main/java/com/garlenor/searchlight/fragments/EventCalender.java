/*
 * Shows a date picker dialog that starts at a given instant and limits the choices to a range,
 * then reports the outcome to a listener. newInstance packs the picker type and the three
 * millisecond values into arguments, onCreate unpacks them, and onCreateDialog builds the
 * DatePickerDialog from them. A chosen date goes to onDateSelected and the Cancel button goes to
 * onSelectionCancelled, each tagged with calType. setListener must be called before either can
 * fire, since both callbacks use the listener directly.
 */
package com.garlenor.searchlight.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.CalenderDayMonthYear;
import com.garlenor.searchlight.utils.EventUtils;

import java.util.Calendar;

public class EventCalender extends DialogFragment implements DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener {
	
	private OnDateSelected listener;
	SearchlightApplication app;
	/**
	 * The picker itself does not use this; it is passed back in every callback so that one
	 * listener can tell which picker answered.
	 */
	private int calType = 0;
	/**
	 * Epoch milliseconds, the unit the picker's setMinDate and setMaxDate take.
	 */
	private long minDate = 0;
	private long maxDate = 0;
	private long selectedDate = 0;
	private DatePickerDialog datePicker;
	
	public static EventCalender newInstance(int calType, long mindate, long selectedDate, long maxDate) {
		EventCalender fragment = new EventCalender();

		// Supply input as an argument.
		Bundle args = new Bundle();
		args.putInt("calType", calType);
		args.putLong("mindate", mindate);
		args.putLong("maxDate", maxDate);
		args.putLong("selectedDate", selectedDate);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Receives the picked date or the cancellation of the picker.
	 */
	public interface OnDateSelected {
		public void onDateSelected(int calType, int date, int month, int year);
		public void onSelectionCancelled(int calType);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Only the Cancel button is handled here; a confirmed pick arrives through onDateSet
		// instead.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			listener.onSelectionCancelled(calType);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (SearchlightApplication) getActivity().getApplication();
		calType = getArguments().getInt("calType");
		maxDate = getArguments().getLong("maxDate");
		minDate = getArguments().getLong("mindate");
		selectedDate = getArguments().getLong("selectedDate");	
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Start the picker at the selected date
		Calendar c = EventUtils.getCalenderForEvent(app);
		// The day, month and year read next depend on the time zone of the calendar that
		// EventUtils returns.
		c.setTimeInMillis(selectedDate);
		// Calendar.MONTH is zero-based, so the fifth day of the third month gives day 5 and month
		// 2, which is also the form DatePickerDialog expects.
		CalenderDayMonthYear cdmy = new CalenderDayMonthYear(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH),
		c.get(Calendar.YEAR));
		// Create a new instance of DatePickerDialog and return it
		datePicker = new DatePickerDialog(getActivity(), this, cdmy.getmYear(), cdmy.getmMonth(),cdmy.getmDay());
		datePicker.getDatePicker().setMinDate(minDate);
		datePicker.getDatePicker().setMaxDate(maxDate);
		// Replaces the default negative button so that its click reaches onClick with
		// BUTTON_NEGATIVE.
		datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
				this);
		return datePicker;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Reads the day, month and year from the picker rather than from the parameters, and
		// passes them in day-month-year order, the reverse of this callback's order; the month
		// stays zero-based.
		listener.onDateSelected(calType, view.getDayOfMonth(), view.getMonth(),
				view.getYear());
	}

	/**
	 * Sets the listener.
	 * 
	 * @param eventFilterFragment
	 *            the new listener
	 */
	public void setListener(EventFilterFragment eventFilterFragment) {
		// The parameter type is EventFilterFragment, so only that type, which implements
		// OnDateSelected, can be registered.
		this.listener = eventFilterFragment;
	}
}
