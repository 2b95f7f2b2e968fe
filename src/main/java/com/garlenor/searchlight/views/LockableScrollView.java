package com.garlenor.searchlight.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {
  private boolean scrollLocked = false;

  public LockableScrollView(Context context) {
    super(context);
  }

  public LockableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @SuppressLint("NewApi")
  public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void lockScrolling() {
    scrollLocked = true;
  }

  public void unlockScrolling() {
    scrollLocked = false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // While locked, touches are reported as unhandled and never reach ScrollView's scrolling.
    // Programmatic scrolling is unaffected.
    return !scrollLocked && super.onTouchEvent(ev);
  }
}
