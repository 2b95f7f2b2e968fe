package com.garlenor.searchlight.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** A NestedScrollView, so that the lists inside it (nested scrolling off) are measured whole. */
public class LockableScrollView extends NestedScrollView {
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
    super(context, attrs, defStyleAttr);
  }

  public void lockScrolling() {
    scrollLocked = true;
  }

  public void unlockScrolling() {
    scrollLocked = false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // While locked, touches are reported as unhandled and never reach the view's scrolling.
    // Programmatic scrolling is unaffected.
    return !scrollLocked && super.onTouchEvent(ev);
  }
}
