package com.garlenor.searchlight.dto;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenor.searchlight.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Supplies the day cells of the month held by its calendar for view/CollapsibleCalendar: whole
 * weeks starting on the first day of week, so the grid also shows the neighbouring months' days
 * of the first and last week. Each cell is a LinearLayout (id day_background) holding the day
 * number in a TextView (id day_of_month).
 */
public class CalendarAdapter {

    private final Context context;
    private final Calendar calendar;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private final List<Day> items = new ArrayList<>();
    private final List<View> views = new ArrayList<>();

    public CalendarAdapter(Context context, Calendar calendar) {
        this.context = context;
        this.calendar = calendar;
    }

    /**
     * The calendar whose month is shown; moving it to another month and calling refresh shows
     * that month.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * @param firstDayOfWeek a java.util.Calendar day-of-week constant
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public int getCount() {
        return items.size();
    }

    public Day getItem(int position) {
        return items.get(position);
    }

    public View getView(int position) {
        return views.get(position);
    }

    /**
     * Rebuilds the days and their cells for the calendar's current month.
     */
    public void refresh() {
        items.clear();
        views.clear();

        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int daysBefore = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int cells = daysBefore + day.getActualMaximum(Calendar.DAY_OF_MONTH);
        cells += (7 - cells % 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -daysBefore);

        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells; i++) {
            items.add(new Day(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                    day.get(Calendar.DAY_OF_MONTH), true));

            LinearLayout background = new LinearLayout(context);
            background.setId(R.id.day_background);
            background.setGravity(Gravity.CENTER);
            TextView dayOfMonth = new TextView(context);
            dayOfMonth.setId(R.id.day_of_month);
            dayOfMonth.setGravity(Gravity.CENTER);
            dayOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int size = (int) (36 * density);
            dayOfMonth.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            dayOfMonth.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            background.addView(dayOfMonth);
            views.add(background);

            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
