/*
 * Positions and restyles a TabletTrackListHeaderView as the AppBarLayout it depends on scrolls
 * within a CoordinatorLayout. On each dependency change it computes the collapsed fraction and
 * moves the header vertically. For the first half of the scroll it holds the left margin and text
 * size at their start values, then interpolates them toward their end values with lerp through the
 * second half. Once fully collapsed the header is set GONE, and it becomes visible again as soon
 * as the bar starts to expand. Dimensions are loaded lazily and cached in fields.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.LogUtils;

public class TabletTrackHeaderBehavior extends CoordinatorLayout.Behavior<TabletTrackListHeaderView> {

    private int startMarginLeft = 0;
    private int endMarginLeft = 0;
    private int startMarginBottom = 0;
    private int endMarginRight = 0;
    private float startTextSize = 0;
    private float endTextSize = 0;


    private Context context;
    private boolean hidden;

    public TabletTrackHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns the theme's action bar size in pixels, or 0 when the theme does not resolve it. It
     * is static, so it needs only a Context.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final TabletTrackListHeaderView child, View dependency) {
        loadDimens();



        int totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();

        // Collapsed fraction: an absolute y of 150 with a range of 200 gives 0.75.
        float dependencyScrollRate = Math.abs(dependency.getY()) / totalScrollRange;

        // Same placement as TabBehaviour uses, except the lift is half the gap to the plain action
        // bar height.
        float newY = dependency.getHeight() + dependency.getY() - child.getHeight()
                - (getActionBarHeight(context) - child.getHeight()) * dependencyScrollRate / 2
                - startMarginBottom * (1 - dependencyScrollRate);

        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // Margin and text size only change during the second half of the scroll range
        if(Math.abs(dependency.getY()) >= totalScrollRange/2) {
            // Rescales the second half to 0..1. With a range of 200 and an absolute y of 150, (150
            // - 100) / 100 = 0.5, so leftMargin becomes startMarginLeft plus half of
            // endMarginLeft, and the text size lands halfway between start and end.
            float secondeHalfScrollRange= (Math.abs(dependency.getY()) - totalScrollRange/2.0F) / Math.abs(totalScrollRange / 2);
            params.leftMargin = (int) (endMarginLeft * secondeHalfScrollRange) + startMarginLeft;
            // Text size follows the scroll here and returns to the start size during the first half.
            child.setTextSize(lerp(startTextSize, endTextSize, secondeHalfScrollRange));
        }else{
            params.leftMargin = startMarginLeft;
            child.setTextSize(startTextSize);
        }
        // The right margin stays at its end value over the whole scroll.
        params.rightMargin = endMarginRight;
        child.setLayoutParams(params);

        child.setY(newY);
        LogUtils.Companion.debug("--", newY+"");

        // Unlike in TabBehaviour, this toggle runs on every API level, and the hidden flag limits
        // it to the transitions.
        if (hidden && dependencyScrollRate < 1) {
            child.setVisibility(View.VISIBLE);
            hidden = false;
        } else if (!hidden && dependencyScrollRate == 1){
            child.setVisibility(View.GONE);
            hidden = true;
        }

        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, final TabletTrackListHeaderView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Each value is read only while its field is still 0. Text sizes come back in pixels, which
     * suits setTextSize on the header because it applies them as pixels.
     */
    private void loadDimens() {
        if (startMarginLeft == 0) {
            startMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left1);
        }
        if (endMarginLeft == 0) {
            endMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left1);
        }
        if (startMarginBottom == 0) {
            startMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom1);
        }
        if (endMarginRight == 0) {
            endMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right1);
        }
        if (startTextSize == 0) {
            endTextSize = context.getResources().getDimensionPixelSize(R.dimen.header_view_end_text_size);
        }
        if (startTextSize == 0) {
            startTextSize = context.getResources().getDimensionPixelSize(R.dimen.header_view_start_text_size);
        }
    }

    // Linear interpolation from a to b by t
    protected float lerp(float a, float b, float t) {
        // With a = 40, b = 20 and t = 0.5, this yields 40 + 0.5 * -20 = 30; t outside 0..1
        // extrapolates past the ends.
        return a + t * (b - a);
    }
}
