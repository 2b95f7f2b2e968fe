/*
 * Draws a score from 0 to 100 as a ring: a full track circle, an arc from the top whose sweep
 * follows value, and the score as a percentage sized to fit inside. setJobScore picks the arc
 * color from the score band and refits the text. It then either sets value directly or animates it
 * from 0 through the "value" property, whose setter invalidates so that onDraw repaints on each
 * frame. onSizeChanged stores the new size and refits the text, because the fit depends on the
 * width.
 */
package com.garlenor.searchlight.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.garlenor.searchlight.R;

import java.text.NumberFormat;
import java.util.Locale;

@SuppressWarnings("unused")
public class JobScoreView extends View {
  private float jobScore = 0;
  private float value = 0;
  private int trackColor = 0;
  private int textColor = 0;
  private int lowScoreColor = 0;
  private int mediumScoreColor = 0;
  private int highScoreColor = 0;
  private int animationDuration = 0;
  private Paint trackPaint = null;
  private Paint progressPaint = null;
  private TextPaint textPaint = null;
  private int viewWidth = 0;
  private int viewHeight = 0;
  private float strokeWidth = 0;
  private float radius = 0;
  private String percentText = null;
  private int textX = 0;
  private int textY = 0;
  private ObjectAnimator animator = null;

  public JobScoreView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.JobScoreView, 0, 0);

    try {
      // The stroke width defaults to 5 px, and the animation duration (index 0) to 1000 ms. radius
      // is half the stroke, the amount by which onDraw insets the ring.
      strokeWidth = a.getDimensionPixelSize(2, 5);
      radius = strokeWidth / 2;
      trackColor = a.getColor(1, Color.GRAY);
      textColor = a.getColor(3, Color.BLACK);
      lowScoreColor = a.getColor(5, Color.RED);
      mediumScoreColor = a.getColor(6, Color.YELLOW);
      highScoreColor = a.getColor(4, Color.GREEN);
      animationDuration = a.getInt(0, 1000);
    } finally {
      a.recycle();
    }

    trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trackPaint.setColor(trackColor);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(strokeWidth);

    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(textColor);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  private void updateText() {
    NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.getDefault());
    // A score of 82 is formatted from 0.82, which gives "82%" in English locales.
    percentText = percentFormat.format(jobScore / 100.0f);

    // Leaves room for the ring: with width 200 and stroke 10, the text may be 170 px wide.
    float maxTextWidth = viewWidth - (strokeWidth * 3);

    // Make text size as large as possible such that the entire formatted job score percentage fits within the max text width.
    textPaint.setTextSize(1);

    // Assume single-line text
    while (percentText == TextUtils.ellipsize(percentText, textPaint, maxTextWidth, TextUtils.TruncateAt.END))
      textPaint.setTextSize(textPaint.getTextSize() + 1);

    // The loop above grows the size 1 px at a time for as long as ellipsize returns the same
    // string instance, which means the text still fits. This step backs off to the last size that
    // fit.
    textPaint.setTextSize(textPaint.getTextSize() - 1);

    textX = viewWidth / 2 - (int)(textPaint.measureText(percentText) / 2);
    // ascent is negative. With ascent −40 and descent 10, the baseline lands 15 px below center,
    // which puts the middle of the glyphs on the center line.
    textY = viewHeight / 2 - (int)((textPaint.descent() + textPaint.ascent()) / 2);
  }

  // Used by the "value" property animation
  @Keep
  public float getValue() {
    return value;
  }

  @Keep
  public void setValue(float newValue) {
    value = newValue;
    invalidate();
  }

  public float getJobScore() {
    return jobScore;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float radius = this.radius;
    // Insetting by half the stroke keeps the whole stroke inside the view bounds.
    RectF oval = new RectF(radius, radius, viewWidth - radius, viewHeight - radius);
    canvas.drawArc(oval, 0, 360, false, trackPaint);

    // Start at the top, the sweep is calculated from the drawn value as 0% = 0 degree, 50% = 180 degree, 100% = 360 degree
    canvas.drawArc(oval, -90, value / 100 * 360, false, progressPaint);
    canvas.drawText(percentText, textX, textY, textPaint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    viewWidth = w;
    viewHeight = h;

    updateText();
  }

  public void setJobScore(float value, boolean animate) {
    // A score below 50 is low, 50 up to 75 is medium, and 75 and above is high, so a score of 60
    // gets the medium color.
    jobScore = value;

    // Change the progress color to indicate job score range
    if (jobScore < 50)
      progressPaint.setColor(lowScoreColor);
    else if (jobScore < 75)
      progressPaint.setColor(mediumScoreColor);
    else
      progressPaint.setColor(highScoreColor);

    // Make text size as large as possible such that the entire jobscore percentage fits within the max text width.
    updateText();

    if (animate) {
      // Given one target value, ObjectAnimator reads its start value through getValue(). Resetting
      // value to 0 first makes every animated run sweep up from empty.
      this.value = 0;

      animator = ObjectAnimator.ofFloat(this, "value", jobScore);
      animator.setDuration(animationDuration);
      animator.start();
    } else
      setValue(jobScore);

  }
}
