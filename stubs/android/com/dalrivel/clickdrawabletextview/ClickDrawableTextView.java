// Stand-in for com.dalrivel.clickdrawabletextview.ClickDrawableTextView (click-drawable text view library, not
// available here): a TextView whose compound drawables (left, top, right, bottom) take clicks and report them to the
// project's OnDrawableClickListener. A touch that starts and ends on the same drawable is a click on it; any other
// touch is handled by TextView as usual.
package com.dalrivel.clickdrawabletextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalrivel.clickdrawabletextview.interfaces.OnDrawableClickListener;

public class ClickDrawableTextView extends TextView {

    private OnDrawableClickListener onDrawableClickListener;
    private DrawablePosition pressedDrawable;

    public ClickDrawableTextView(Context context) {
        super(context);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        this.onDrawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onDrawableClickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedDrawable = drawableAt(event.getX(), event.getY());
                if (pressedDrawable != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedDrawable != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedDrawable != null) {
                    DrawablePosition released = drawableAt(event.getX(), event.getY());
                    DrawablePosition pressed = pressedDrawable;
                    pressedDrawable = null;
                    if (released == pressed) {
                        onDrawableClickListener.onClick(this, pressed);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressedDrawable != null) {
                    pressedDrawable = null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** The drawable under (x, y), in view coordinates, or null when the point is over the text. */
    private DrawablePosition drawableAt(float x, float y) {
        // getCompoundDrawables gives left, top, right, bottom, with start/end already resolved.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null && x >= getPaddingLeft() && x < getCompoundPaddingLeft()) {
            return DrawablePosition.LEFT;
        }
        if (drawables[2] != null && x > getWidth() - getCompoundPaddingRight() && x <= getWidth() - getPaddingRight()) {
            return DrawablePosition.RIGHT;
        }
        if (drawables[1] != null && y >= getPaddingTop() && y < getCompoundPaddingTop()) {
            return DrawablePosition.TOP;
        }
        if (drawables[3] != null && y > getHeight() - getCompoundPaddingBottom() && y <= getHeight() - getPaddingBottom()) {
            return DrawablePosition.BOTTOM;
        }
        return null;
    }
}
