/*
 * Builds a calendar header and two empty tables in code and holds the shared styling that
 * subclasses use. init, reached from every constructor, adds three children in order: a title row
 * with previous and next glyph buttons, the week-day header table and the days table. It also
 * prepares the colours and the round backgrounds for selected and today cells. Subclasses fill the
 * tables and style the cells through refresh and updateDaysUi, reading the colours through the
 * getters.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.Day;
import com.garlenor.searchlight.utils.FontAwesomeManager;

import java.util.Calendar;

/**
 * Base of view/CollapsibleCalendar: a month title between a previous and a next button, a table
 * for the week-day header and a table for the days. It holds the selected day and the colours the
 * days are drawn in; the subclass fills the tables (refresh) and styles the days (updateDaysUi).
 */
public abstract class UICalendar extends LinearLayout {

    /**
     * Protected so that subclasses can fill the tables and attach listeners to the navigation
     * buttons.
     */
    protected Context baseContext;
    protected LayoutInflater layoutInflater;
    protected TextView titleView;
    protected TextView previousButton;
    protected TextView nextButton;
    protected TableLayout headerTable;
    protected TableLayout daysTable;

    /**
     * Only stored here; nothing in this class reads it.
     */
    private int state;
    /**
     * Null until a subclass or caller sets it.
     */
    private Day selectedItem;
    private int textColor;
    private int selectedItemTextColor;
    private Drawable selectedItemBackgroundDrawable;
    private int todayItemTextColor;
    private Drawable todayItemBackgroundDrawable;

    public UICalendar(Context context) {
        this(context, null);
    }

    public UICalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UICalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so the view tree exists as soon as construction returns.
     */
    protected void init(Context context) {
        baseContext = context;
        layoutInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);

        // The text colour must be set before navigationButton runs, because each button copies
        // textColor when it is built.
        textColor = ContextCompat.getColor(context, R.color.ga_dialog_title_color);
        selectedItemTextColor = ContextCompat.getColor(context, R.color.white);
        // The selected cell is a solid turquoise circle with no outline, because a stroke colour
        // of 0 skips the stroke.
        selectedItemBackgroundDrawable = circle(ContextCompat.getColor(context, R.color.turquoise), 0);
        todayItemTextColor = ContextCompat.getColor(context, R.color.turquoise);
        // Today's cell has a fill of 0, which is fully transparent, and a 2-pixel turquoise ring.
        todayItemBackgroundDrawable = circle(0, ContextCompat.getColor(context, R.color.turquoise));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = navigationButton(context, R.string.fa_angle_left);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleRow.addView(previousButton);
        // A width of 0 with weight 1 makes the title take all the space left between the two
        // buttons.
        titleRow.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        titleRow.addView(nextButton = navigationButton(context, R.string.fa_angle_right));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerTable = new TableLayout(context);
        addView(headerTable, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        daysTable = new TableLayout(context);
        addView(daysTable, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView navigationButton(Context context, int glyph) {
        TextView button = new TextView(context);
        button.setTypeface(FontAwesomeManager.getTypeface(context));
        button.setText(context.getResources().getString(glyph));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        button.setTextColor(textColor);
        // Converts 12 dp to pixels; for example, a density of 2.0 gives 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static Drawable circle(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fillColor);
        // The stroke width is 2 raw pixels, not density-scaled, so the ring gets thinner on dense
        // screens.
        if (strokeColor != 0) {
            drawable.setStroke(2, strokeColor);
        }
        return drawable;
    }

    protected abstract void refresh();

    protected abstract void updateDaysUi();

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A java.util.Calendar day-of-week constant; the week-day header always starts on Sunday.
     */
    public int getFirstDayOfWeek() {
        // Fixed regardless of locale, so subclasses that lay out week rows from this always start
        // on Sunday.
        return Calendar.SUNDAY;
    }

    public Day getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Day selectedItem) {
        this.selectedItem = selectedItem;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public Drawable getSelectedItemBackgroundDrawable() {
        return selectedItemBackgroundDrawable;
    }

    public int getTodayItemTextColor() {
        return todayItemTextColor;
    }

    public Drawable getTodayItemBackgroundDrawable() {
        return todayItemBackgroundDrawable;
    }
}
