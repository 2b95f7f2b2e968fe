/*
 * Draws five stars and turns touches into a whole-number rating. The constructor converts the dp
 * sizes to pixels. onMeasure sizes the view from those sizes plus padding, onDraw builds one star
 * path per slot with buildStar and fills the first rating stars, and onTouchEvent maps the
 * finger's x position to a star count. The listener is called only when a touch changes the value,
 * with fromUser set to true.
 */
package com.garlenor.searchlight.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garlenor.searchlight.R;

/**
 * A row of five stars the user rates with by tapping or dragging; the rating is the number of
 * whole stars filled (0 until the first touch). While disabled (setEnabled(false) or
 * setMakeDisabled(true)) it ignores touches and is drawn faded.
 */
public class SimpleRatingBar extends View {

    private static final int NUMBER_OF_STARS = 5;
    private static final float STAR_SIZE_DP = 36;
    private static final float STAR_SPACING_DP = 6;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Pixel sizes derived once from the dp constants; both measuring and hit-testing depend on
     * them.
     */
    private final float starSize;
    private final float starSpacing;
    /**
     * A float, but touches only ever set the whole numbers 1 to 5.
     */
    private float rating = 0;
    private boolean makeDisabled = false;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = STAR_SIZE_DP * density;
        starSpacing = STAR_SPACING_DP * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.turquoise));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.tab_unselected));
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Invalidating redraws the stars at the faded alpha right away.
     */
    public void setMakeDisabled(boolean makeDisabled) {
        this.makeDisabled = makeDisabled;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at a density of 2.0 the stars are 72 px with 12 px gaps, so the width is 5
        // × 72 + 4 × 12 = 408 plus padding. resolveSize then fits this to the parent's
        // constraints.
        int width = (int) Math.ceil(NUMBER_OF_STARS * starSize + (NUMBER_OF_STARS - 1) * starSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to the views behind and leaves the rating unchanged.
        if (!isEnabled() || makeDisabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The star under the finger and all stars before it are filled.
                float x = event.getX() - getPaddingLeft();
                // Each star plus its gap is one step. With 72 px stars and 12 px gaps the step is
                // 84 px: x = 100 gives ceil(1.19) = 2, and x = 80, in the first gap, gives 1. A
                // touch left of the stars gives 0 or less, which the next line raises to 1.
                int stars = (int) Math.ceil(x / (starSize + starSpacing));
                stars = Math.max(1, Math.min(NUMBER_OF_STARS, stars));
                // The listener fires only on a change, so a drag calls it once per new star count
                // rather than once per move event.
                if (stars != rating) {
                    rating = stars;
                    invalidate();
                    if (listener != null) {
                        listener.onRatingChanged(this, rating, true);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The click is performed once per gesture, on release, so click listeners and
                    // accessibility see a single click.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are left to View and do not change the rating.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 100 out of 255 gives the faded look in either disabled state.
        int alpha = (!isEnabled() || makeDisabled) ? 100 : 255;
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, getPaddingTop());
            // Fills the first rating stars; the border is drawn after the fill so the outline
            // stays on top.
            if (i < rating) {
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    /**
     * Five-pointed star inside the square of side starSize whose top-left corner is (left, top).
     */
    private void buildStar(float left, float top) {
        float centerX = left + starSize / 2;
        float centerY = top + starSize / 2;
        float outer = starSize / 2;
        // The inner vertices sit at 40% of the outer radius, which sets how thin the points are.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int point = 0; point < 10; point++) {
            // The ten vertices are 36° apart starting straight up at −90°. Even indices are the
            // outer tips and odd ones the inner corners.
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outer : inner;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
