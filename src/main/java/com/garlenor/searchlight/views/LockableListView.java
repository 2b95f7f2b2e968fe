/*
 * A ListView that ignores drag moves while locked and cancels a row tap when the finger lifts over
 * a different row from the one it went down on. dispatchTouchEvent records the row on ACTION_DOWN
 * and compares it on ACTION_UP or ACTION_CANCEL.
 */
package com.garlenor.searchlight.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LockableListView extends ListView {
  private boolean scrollLocked = false;
  private int downPosition;

  public LockableListView(Context context) {
    super(context);
  }

  public LockableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LockableListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @SuppressLint("NewApi")
  public LockableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void lockScrolling() {
    scrollLocked = true;
  }

  public void unlockScrolling() {
    scrollLocked = false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;

    if (action == MotionEvent.ACTION_DOWN) {
      // pointToPosition gives INVALID_POSITION when the touch is not over a row.
      downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
      return super.dispatchTouchEvent(ev);
    } else if (action == MotionEvent.ACTION_MOVE)
      // A locked list consumes move events without scrolling
      return scrollLocked || super.dispatchTouchEvent(ev);
    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
      if (pointToPosition((int) ev.getX(), (int) ev.getY()) != downPosition) {
        // Unclick the pressed view.
        setPressed(false);
        // Consuming the release keeps ListView from treating it as a click on either row.
        invalidate();
        return true;
      } else
        return super.dispatchTouchEvent(ev);

    // Other actions, such as an extra pointer going down, pass through unchanged.
    return super.dispatchTouchEvent(ev);
  }
}
