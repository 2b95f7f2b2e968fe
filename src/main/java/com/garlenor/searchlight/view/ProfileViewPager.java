/*
 * A ViewPager whose swipe paging is off unless setPagingEnabled(true) is called. While paging is
 * off it neither intercepts nor consumes touch events, so touches go to child pages and the pager
 * cannot be swiped.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ProfileViewPager extends ViewPager {

    // paging is disabled by default
    private boolean pagingEnabled = false;

    public ProfileViewPager(Context context) {
        super(context);
    }

    public ProfileViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // enable or disable
    public void setPagingEnabled(boolean pagingEnabled){
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(this.pagingEnabled){
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the touch to child views; pages can still be changed from code
        // through the ViewPager API.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(this.pagingEnabled){
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
