package com.garlenor.searchlight.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.CalendarAdapter;
import com.garlenor.searchlight.dto.Day;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.MyCalenderUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar whose buttons move only between the starting month and the one after it; days
 * already past or more than 30 days ahead are made inactive.
 */
public class CollapsibleCalendar extends UICalendar {

    private CalendarListener calendarListener;

    private CalendarAdapter calendarAdapter;

    // Collapsed state flag
    private boolean isCollapsed = false;

    /**
     * Set by refresh and consumed once by the next onMeasure, so the day UI is re-applied after
     * layout.
     */
    private boolean pendingRefresh = false;

    public CollapsibleCalendar(Context context) {
        super(context);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Day's view has different weights depending if the calendar is collapsed or
    // not, ensure that we have to re-fresh the calendar after a measurement.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a pending refresh, measuring does nothing, so a layout pass alone never repaints
        // or notifies the listener.
        if (!pendingRefresh) {
            return;
        }

        updateDaysUi();

        // Cleared before notifying, so only the first measure after a refresh does this work.
        pendingRefresh = false;

        if (calendarListener != null) {
            calendarListener.onDataUpdate();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // This reads baseContext and both navigation buttons, so it stays after super.init.
        setupAdapterAndListeners(context);
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Set adapter that provides Views for each day.
     *
     * @param adapter the adapter
     */
    public void setAdapter(CalendarAdapter adapter) {
        // The adapter is dereferenced at once, so null is not accepted.
        calendarAdapter = adapter;

        // The first day of week is passed before refresh so the first grid already uses it.
        calendarAdapter.setFirstDayOfWeek(getFirstDayOfWeek());

        refresh();
    }

    /**
     * Draw the calendar using the previously provided adapter. This must be
     * called after setting the adapter, and whenever the title view or other
     * View of the container changes.
     */
    @Override
    protected void refresh() {
        if (calendarAdapter != null) {

            calendarAdapter.refresh();

            // The formatter gets the adapter calendar's time zone so the title month matches the
            // grid rather than the device zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
            sdf.setTimeZone(calendarAdapter.getCalendar().getTimeZone());
            String html = sdf.format(calendarAdapter.getCalendar().getTime()) ;
            titleView.setText(html);

            // Remove all views (if refreshing)
            headerTable.removeAllViews();
            // Both tables are emptied first; otherwise each refresh would append another header
            // row and another set of weeks.
            daysTable.removeAllViews();

            // Draw day of week header
            TableRow headerRow = new TableRow(baseContext);
            TableLayout.LayoutParams layout = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = 30;
            int bottomMargin = 17;

            // Margins by device type: 7-inch tablet 17/17, two panes 30/30, otherwise 3/3. The
            // same margins are applied to every day cell below.
            if (getResources().getBoolean(R.bool.has_tablet_7inch)) {
                topMargin = 17;
            } else if (getResources().getBoolean(R.bool.has_two_panes)) {
                bottomMargin = 30;
            } else {
                topMargin = 3;
                bottomMargin = 3;
            }
            layout.setMargins(2, topMargin, 2, bottomMargin);
            headerRow.setLayoutParams(layout);
            Locale locale = baseContext.getResources().getConfiguration().locale;

            // Index 0 of the short weekday array is empty and 1..7 follow
            // Calendar.SUNDAY..SATURDAY, hence the loop from 1.
            String[] daysNames = new DateFormatSymbols(locale).getShortWeekdays();
            for (int i = 1; i < daysNames.length; i++) {
                View headerLayout = layoutInflater.inflate(R.layout.layout_day_of_week, null);
                TextView dayOfWeek = (MuseoSansTextView) headerLayout.findViewById(R.id.day_of_week);
                String dayOFWeek = daysNames[i];
                // Names longer than three characters are cut to three and upper-cased; shorter
                // names are kept as they are.
                if (daysNames[i].length() > 3) {
                    dayOFWeek = daysNames[i].substring(0, 3).toUpperCase();
                }
                dayOfWeek.setText(dayOFWeek);
                dayOfWeek.setTextColor(getResources().getColor(R.color.ga_dialog_title_color));
                // Zero width with weight 1 shares the row equally among the seven columns.
                headerLayout.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                headerRow.addView(headerLayout);
            }
            headerTable.addView(headerRow);

            // Draw days of month
            TableRow row = null;
            for (int j = 0; j < calendarAdapter.getCount(); j++) {
                // A new row starts every seven cells, including cell 0, so row is never null when
                // used; 35 cells give 5 rows.
                if (j % 7 == 0) {
                    row = new TableRow(baseContext);
                    row.setLayoutParams(new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    daysTable.addView(row);
                }

                final View dayView = calendarAdapter.getView(j);
                // Final copy of the index for the click listener; the item is looked up again when
                // the click happens.
                final int position = j;

                TableRow.LayoutParams dayViewLayout = new TableRow.LayoutParams(
                        0, LayoutParams.WRAP_CONTENT, 1.0f);
                dayViewLayout.setMargins(2, topMargin, 2, bottomMargin);
                dayView.setLayoutParams(dayViewLayout);
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(v, calendarAdapter.getItem(position));
                    }
                });

                row.addView(dayView);
            }

            updateDaysUi();

            // Weights take effect only after measurement, so day styling is repeated in onMeasure.
            pendingRefresh = true; // handled in onMeasure
        }
    }

    /**
     * This method is called when a Day of the calendar is clicked. As days are
     * repeat across many Views, this method allow extensions of this class
     * customize this behaviour if required.
     *
     * @param view the view
     * @param day  the day
     */
    public void onDayClicked(View view, Day day) {
        // Inactive days (past or out of range) are ignored completely, with no listener calls.
        if (day.isActive()) {
            // Selection is stored before any month switch so the refreshed grid highlights it.
            selectDay(day);

            Calendar calendar = calendarAdapter.getCalendar();

            int selectedDay = day.getYear();
            int selectedMonth = day.getMonth();

            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);

            // A day of another month switches the calendar to that month
            if (selectedMonth != monthNow) {
                // Day 1 is valid in every month, so the switch never overflows into a third month.
                calendar.set(day.getYear(), day.getMonth(), 1);

                if(selectedDay == yearNow) {
                    if(selectedMonth > monthNow) {
                        isCollapsed = true;
                        enableButton(previousButton);
                        disableButton(nextButton);
                    } else if (isCollapsed) {
                        isCollapsed = false;
                        disableButton(previousButton);
                        enableButton(nextButton);
                    }
                } else if (selectedDay > yearNow) {
                    if(selectedMonth < monthNow) {
                        isCollapsed = true;
                        enableButton(previousButton);
                        disableButton(nextButton);
                    } else if (isCollapsed) {
                        isCollapsed = false;
                        disableButton(previousButton);
                        enableButton(nextButton);
                    }
                } else if (selectedDay < yearNow) {
                    if(selectedMonth < monthNow) {
                        isCollapsed = true;
                        enableButton(previousButton);
                        disableButton(nextButton);
                    } else if (isCollapsed) {
                        isCollapsed = false;
                        disableButton(previousButton);
                        enableButton(nextButton);
                    }
                }

                // Fires before refresh: the adapter calendar already holds the new month, but the
                // grid still shows the old one.
                if(calendarListener != null) {
                    calendarListener.onMonthChange();
                }

                refresh();
            }

            // Fires for every active tap, after any month switch.
            if(calendarListener != null) {
                calendarListener.onItemClick(view, day);
            }
        }
    }

    /**
     * This method is called every time the calendar changes or is initialized to
     * ensure the days have the correct UI.
     */
    @Override
    protected void updateDaysUi() {
        // In this method UI state is cleared and updated for today, selected and unavailable days.
        TableRow headerRow = (TableRow) headerTable.getChildAt(0);
        // There is no header row before the first refresh.
        if (headerRow != null) {
            for (int i = 0; i < headerRow.getChildCount(); i++) {
                ((TextView) headerRow.getChildAt(i)).
                        setTextColor(getTextColor());
            }
        }

        if (calendarAdapter != null) {
            for (int i = 0; i < calendarAdapter.getCount(); i++) {

                Day day = calendarAdapter.getItem(i);
                View view = calendarAdapter.getView(i);
                TextView dayTextView = (TextView) view.findViewById(R.id.day_of_month);
                LinearLayout dayBackgroundView = (LinearLayout) view.findViewById(R.id.day_background);

                // Every cell is reset first so today or selected styling from an earlier state
                // does not remain.
                dayTextView.setBackgroundColor(Color.TRANSPARENT);
                dayTextView.setTextColor(getTextColor());

                if (isToday(day)) {
                    dayTextView.setBackground(getTodayItemBackgroundDrawable());
                    dayTextView.setTextColor(getTodayItemTextColor());
                }

                // Applied after the today styling, so a selected today shows as selected.
                if (isSelected(day)) {
                    dayTextView.setBackground(getSelectedItemBackgroundDrawable());
                    dayTextView.setTextColor(getSelectedItemTextColor());
                }

                // Inactive days are rejected by onDayClicked and selectDay; this method never
                // makes a day active again.
                if (isPast(day)) {
                    day.setActive(false);
                    dayTextView.setAlpha(0.3f);
                }

                if (!isWithinRange(day)) {
                    day.setActive(false);
                    day.setActive(false);
                    dayTextView.setAlpha(0.3f);
                }
            }
        }
    }

    /**
     * Check if the Day in parameter is today, which will then be rendered in a
     * different way.
     *
     * @param day a day to check
     * @return true if the day is today, false otherwise
     */
    public boolean isToday(Day day) {
        // Today is taken in the user's time zone, not the device's. A null day is never today.
        Calendar cal = new MyCalenderUtils((SearchlightApplication)baseContext.getApplicationContext(),((SearchlightApplication)baseContext.getApplicationContext()).getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
        if (day == null) {
            return false;
        }
        return day.getYear() == cal.get(Calendar.YEAR)
                && day.getMonth() == cal.get(Calendar.MONTH)
                && day.getDay() == cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Check if the Day in parameter is the item which is currently selected,
     * selected days will then be rendered in a different way.
     *
     * @param day a day to check
     * @return true if the day is the selected one, false otherwise
     */
    public boolean isSelected(Day day) {
        // Compared by date fields because selectDay stores a copy, not the adapter's item.
        if (day == null || getSelectedItem() == null)
            return false;
        return day.getYear() == getSelectedItem().getYear()
                && day.getMonth() == getSelectedItem().getMonth()
                && day.getDay() == getSelectedItem().getDay();
    }

    /**
     * Both calendars start at the current moment in the user's time zone; only the first gets the
     * day's date, keeping the time of day. Any exception counts as not past.
     */
    public boolean isPast(Day day) {
        try {
            // get now
            Calendar cal = new MyCalenderUtils((SearchlightApplication) baseContext.getApplicationContext(), ((SearchlightApplication) baseContext.getApplicationContext()).getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
            long nowMillis = cal.getTimeInMillis();
            cal.set(Calendar.YEAR, day.getYear());
            cal.set(Calendar.MONTH, day.getMonth());
            cal.set(Calendar.DAY_OF_MONTH, day.getDay());

            Calendar cal2 = new MyCalenderUtils((SearchlightApplication) baseContext.getApplicationContext(), ((SearchlightApplication) baseContext.getApplicationContext()).getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
            cal2.setTimeInMillis(nowMillis);

            if (cal.after(cal2)) {
                return false;
            } else if (cal.before(cal2)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isWithinRange(Day day){
        //get the current date plus 30 days
        Calendar curCal =  new MyCalenderUtils((SearchlightApplication)baseContext.getApplicationContext(),((SearchlightApplication)baseContext.getApplicationContext()).getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
        // Calendar.add rolls over month and year ends, so the limit may fall in a later month.
        curCal.add(Calendar.DATE,30);
        long curDatemill =  curCal.getTimeInMillis();
        LogUtils.Companion.debug("","" + curDatemill);

        //get the selected date
        Calendar selectedCal = new MyCalenderUtils((SearchlightApplication)baseContext.getApplicationContext(),((SearchlightApplication)baseContext.getApplicationContext()).getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
        selectedCal.setTimeInMillis(curDatemill);
        selectedCal.set(Calendar.YEAR, day.getYear());
        selectedCal.set(Calendar.MONTH, day.getMonth());
        selectedCal.set(Calendar.DAY_OF_MONTH, day.getDay());
        long selectedDatemill = selectedCal.getTimeInMillis();
        LogUtils.Companion.debug("","" + selectedDatemill);
        // Compares full timestamps, so the time of day taken from the clock matters as well as the
        // date.
        return selectedCal.before(curCal) || selectedCal.equals(curCal);

    }

    /**
     * Set an integer that controls the behaviur of the calendar state.
     * <br/>
     * Available states are defined in the UiCalendar class.
     *
     * @param state the desired state
     */
    @Override
    public void setState(int state) {
        super.setState(state);
    }

    /**
     * Sets up the adapter and the month navigation buttons.
     */
    public void setupAdapterAndListeners(Context context) {
        // The adapter starts at the current date in the user's time zone.
        Calendar calendar = new MyCalenderUtils((SearchlightApplication) baseContext.getApplicationContext(), ((SearchlightApplication) baseContext.getApplicationContext()).getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
        setAdapter(new CalendarAdapter(context, calendar));

        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back only works from the collapsed state, so only the month collapse left
                // can be reached again.
                if (isCollapsed) {
                    previousMonth();

                    isCollapsed = false;

                    disableButton(previousButton);
                    enableButton(nextButton);
                }
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once collapsed, the next button is disabled, so this runs at most once before
                // going back.
                collapse();
            }
        });
    }

    /**
     * Moves to the next month, enabling the previous button and disabling the next one.
     */
    public void collapse() {
        // Flag is collapsed image state
        isCollapsed = true;

        enableButton(previousButton);

        nextMonth();

        disableButton(nextButton);
    }

    /**
     * Gets the index of a suitable row for the current calendar state.
     *
     * @return Index of suitable row.
     */
    private int getSuitableRowIndex() {
        // Select row that shows the selected item or today
        if (getSelectedItemPosition() != -1) {
            TableRow selectedItemRow = (TableRow) calendarAdapter.getView(getSelectedItemPosition()).getParent();
            return daysTable.indexOfChild(selectedItemRow);
        } else if (getTodayItemPosition() != -1) {
            TableRow todayItemRow = (TableRow) calendarAdapter.getView(getTodayItemPosition()).getParent();
            return daysTable.indexOfChild(todayItemRow);
        }
        return 0;
    }


    /**
     * Highlight and select a single day.
     *
     * @param day the day
     */
    public void selectDay(Day day) {
        if (day.isActive()) {
            // A copy is stored, so later changes to the adapter's item do not alter the selection.
            setSelectedItem(new Day(day.getYear(), day.getMonth(), day.getDay(), day.isActive()));
            updateDaysUi();

            if (calendarListener != null) {
                calendarListener.onDaySelect(day);
            }
        }
    }
    /**
     * Get the position of the selected calendar item. Positions start from 0 (top left) and move to the
     * right. A value of -1 indicates that the selected item is not visible in the Calendar.
     *
     * @return the position of the selected calendar item
     */
    public int getSelectedItemPosition() {
        int selectedPosition = -1;

        // Returns the first match; the adapter must be set.
        for (int i = 0; i < calendarAdapter.getCount(); i++) {
            if (isSelected(calendarAdapter.getItem(i))) {
                selectedPosition = i;
                break;
            }
        }

        return selectedPosition;
    }

    /**
     * Get the position of today's calendar item. Positions start from 0 (top left) and move to the
     * right. A value of -1 indicates that today is not visible in the Calendar.
     *
     * @return the position of today's calendar item
     */
    public int getTodayItemPosition() {
        int todayPosition = -1;

        for (int i = 0; i < calendarAdapter.getCount(); i++) {
            if (isToday(calendarAdapter.getItem(i))) {
                todayPosition = i;
                break;
            }
        }

        return todayPosition;
    }

    /**
     * Move forward to Next Month.
     */
    public void nextMonth() {

        Calendar calendar = calendarAdapter.getCalendar();

        // In the last month, move to the first month of the next year on day 1, for example
        // December to January.
        if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.getActualMinimum(Calendar.MONTH), 1);
        } else {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        }

        refresh();

        if (calendarListener != null) {
            calendarListener.onMonthChange();
        }
    }

    /**
     * Move back to Previous Month.
     */
    public void previousMonth() {
        Calendar calendar = calendarAdapter.getCalendar();

        // In the first month, move to the last month of the previous year on day 1, for example
        // January to December.
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
            calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        }

        refresh();

        if (calendarListener != null) {
            calendarListener.onMonthChange();
        }
    }

    /**
     * Same as stock Calendar.get(Calendar.MONTH). The month of the calendar as
     * also used in Day objects. This value is handled updated on nextMonth()
     * and previousMonth() methods. Values start as 0 == January, 1 == February,
     * etc.
     *
     * @return month
     */
    public int getMonth() {
        Calendar calendar = calendarAdapter.getCalendar();
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Same as stock Calendar.get(Calendar.YEAR). This value is handled updated
     * on nextMonth() and previousMonth() methods.
     *
     * @return year
     */
    public int getYear() {
        Calendar calendar = calendarAdapter.getCalendar();
        return calendar.get(Calendar.YEAR);
    }

    public interface CalendarListener {
        void onDaySelect(Day day);

        void onItemClick(View view, Day day);
        void onMonthChange();

        void onDataUpdate();
    }

    public void disableButton(TextView button){
        // A disabled view receives no clicks, so its listener stops firing; the color only shows
        // that state.
        button.setEnabled(false);
        button.setTextColor(getResources().getColor(R.color.tab_unselected));
    }

    public void enableButton(TextView button){
        button.setEnabled(true);
        button.setTextColor(getResources().getColor(R.color.ga_dialog_title_color));
    }

}
