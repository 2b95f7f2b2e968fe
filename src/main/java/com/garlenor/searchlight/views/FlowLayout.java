package com.garlenor.searchlight.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garlenor.searchlight.R;

public class FlowLayout extends ViewGroup {
  private int horizontalSpacing;
  private int verticalSpacing;

  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defaultStyle) {
    super(context, attrs, defaultStyle);
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);

    try {
      // Attributes are read by index into R.styleable.FlowLayout, so these indices must match the
      // styleable's order; a missing attribute gives 0 px spacing.
      horizontalSpacing = a.getDimensionPixelSize(0, 0);
      verticalSpacing = a.getDimensionPixelSize(3, 0);
    } finally {
      a.recycle();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // The wrap rule here must stay identical to onMeasure, otherwise children land on rows the
    // measured height did not count. Example: row width 300, spacing 10, children 100 wide: x = 0,
    // then 110, then 220 + 100 = 320 > 300, so the third child wraps.
    int width = right - left;

    width -= getPaddingLeft() + getPaddingRight();
    int xPos = getPaddingLeft();
    int yPos = getPaddingTop();

    int currentLineHeight = 0;

    for (int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      // GONE children take neither space nor spacing.
      if (child.getVisibility() == View.GONE)
        continue;

      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      if (xPos + childWidth > getPaddingLeft() + width) {
        xPos = getPaddingLeft();
        yPos += currentLineHeight + verticalSpacing;
        currentLineHeight = 0;
      }

      child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight);

      xPos += childWidth + horizontalSpacing;

      // The row height is its tallest child, so the next row clears every child on this one.
      currentLineHeight = Math.max(currentLineHeight, childHeight);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Wrapping needs a finite row width, so an UNSPECIFIED width spec is rejected.
    if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED)
      throw new IllegalArgumentException("Layout width must be specified");

    final int widthPadding = getPaddingLeft() + getPaddingRight();
    final int heightPadding = getPaddingTop() + getPaddingBottom();

    int width = View.MeasureSpec.getSize(widthMeasureSpec) - widthPadding;
    int height = View.MeasureSpec.getSize(heightMeasureSpec) - heightPadding;

    int xPos = getPaddingLeft();
    int yPos = getPaddingTop();

    int currentLineHeight = 0;

    // A child may be at most as wide as the content width, never wider than one row.
    int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
    int childHeightSpec;

    // Only an AT_MOST height bounds the children; with EXACTLY or UNSPECIFIED they take their
    // natural height.
    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST)
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
    else
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    for(int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() == View.GONE)
        continue;

      // measure(int widthMeasureSpec, int heightMeasureSpec)
      // Measure the child as its intrinsic width
      child.measure(childWidthSpec, childHeightSpec);

      // View.getMeasuredWidth() - Return the full width measurement information for this view as computed by the most recent call to measure(int, int).
      // If the retrieved value does not have the MEASURED_STATE_TOO_SMALL bit set, this is the width of the child.
      // If the retrieved width has the MEASURED_STATE_TOO_SMALL bit set, calling getMeasuredWidthAndState() and extracting the MEASURED_SIZE_MASK value of the result is the child measured width but the view will need to be measured again with a larger size.
      int childWidth = child.getMeasuredWidth();

      // View.getMeasuredHeight() - Return the full height measurement information for this view as computed by the most recent call to measure(int, int).
      // If the retrieved value does not have the MEASURED_STATE_TOO_SMALL bit set, this is the height of the child.
      // If the retrieved height has the MEASURED_STATE_TOO_SMALL bit set, calling getMeasuredHeightAndState() and extracting the MEASURED_SIZE_MASK value of the result is the child measured height but the view will need to be measured again with a larger size.
      int childHeight = child.getMeasuredHeight();

      if (xPos + childWidth > getPaddingLeft() + width) {
        xPos = getPaddingLeft();
        yPos += currentLineHeight + verticalSpacing;
        currentLineHeight = 0;
      }

      xPos += childWidth + horizontalSpacing;
      currentLineHeight = Math.max(currentLineHeight, childHeight);
    }

    // UNSPECIFIED takes the content height, AT_MOST takes the smaller of content and limit, and
    // EXACTLY keeps the given size. Example: rows 40 and 30 high with 8 spacing and no padding
    // give yPos 48 and height 78.
    height += heightPadding;
    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED)
      height = yPos + currentLineHeight + getPaddingBottom();
    else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST)
      if (yPos + currentLineHeight + getPaddingBottom() < height)
        height = yPos + currentLineHeight + getPaddingBottom();

    setMeasuredDimension(width + widthPadding, height);
  }
}
