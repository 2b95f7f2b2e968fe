/*
 * Moves and widens a MyTabs view as the AppBarLayout it depends on scrolls inside a
 * CoordinatorLayout. CoordinatorLayout asks layoutDependsOn which siblings matter, then calls
 * onDependentViewChanged on each app bar change. That method reads the collapsed fraction, places
 * the tabs from it and, below API 21, hides them once the bar is fully collapsed. Margin
 * dimensions are read lazily and cached in fields across calls.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.LogUtils;

public class TabBehaviour extends CoordinatorLayout.Behavior<MyTabs> {

    private int startMarginLeft = 0;
    private int endMarginLeft = 0;
    private int startMarginBottom = 0;
    private int endMarginRight = 0;

    private Context context;
    private boolean hidden;

    public TabBehaviour(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, final MyTabs child, View dependency) {

        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final MyTabs child, View dependency) {
        // Resources are read here rather than in the constructor, and any field still 0 is read
        // again on the next call.
        loadDimens();

        int totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();

        // Collapsed fraction from 0 to 1: a y of -100 with a range of 200 gives 0.5.
        float dependencyScrollRate = Math.abs(dependency.getY()) / totalScrollRange;

        // Sits the tabs on the app bar's bottom edge. While expanded they are lifted by the bottom
        // margin, and as the bar collapses they are lifted by half the gap between
        // getActionBarHeight() and the tabs' height.
        float newY = dependency.getHeight() + dependency.getY() - child.getHeight()
                - (getActionBarHeight() - child.getHeight()) * dependencyScrollRate / 2
                - startMarginBottom * (1 - dependencyScrollRate);

        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Both side margins grow by the same amount, so the tabs narrow symmetrically. At a rate
        // of 0.5, each margin is startMarginLeft plus half of endMarginLeft.
        params.leftMargin = (int) (endMarginLeft * dependencyScrollRate) + startMarginLeft;
        params.rightMargin = (int) (endMarginLeft * dependencyScrollRate) + startMarginLeft;
        child.setLayoutParams(params);

        child.setY(newY);
        LogUtils.Companion.debug("setY", newY + "");

        if (Build.VERSION.SDK_INT < 21) {
            // The hidden flag limits visibility changes to the moments of entering or leaving full
            // collapse, rather than every scroll event.
            if (hidden && dependencyScrollRate < 1) {
                child.setVisibility(View.VISIBLE);
                hidden = false;
            } else if (!hidden && dependencyScrollRate == 1){
                child.setVisibility(View.GONE);
                hidden = true;
            }
        }

        return true;
    }

    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // The resolved size is scaled: a 56 px bar gives 56*4+15 = 239. When the theme lacks the
        // attribute, the result is 15.
        return actionBarHeight*4 + 15;
    }

    private void loadDimens() {
        if (startMarginLeft == 0) {
            startMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left_tab);
        }
        if (endMarginLeft == 0) {
            endMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left_tab);
        }
        if (startMarginBottom == 0) {
            startMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom_tab);
        }
        if (endMarginRight == 0) {
            endMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right_tab);
        }
    }
}
