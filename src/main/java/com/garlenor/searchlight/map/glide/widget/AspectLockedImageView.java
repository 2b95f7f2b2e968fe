/*
 * Image view that sizes itself to a width/height ratio read from its styleable attributes or set
 * in code. onMeasure takes the space the parent offers minus padding and fits the largest box of
 * that ratio. It then passes that box on as exact specs. A zero ratio, or both dimensions exact,
 * leaves measuring to the default.
 */
package com.garlenor.searchlight.map.glide.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlenor.searchlight.R;

public class AspectLockedImageView extends AppCompatImageView {
    private double aspectRatio;

    public AspectLockedImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public AspectLockedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AspectLockedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final Resources.Theme theme = context.getTheme();

        TypedArray ta = theme.obtainStyledAttributes(attrs,
                R.styleable.AspectLockedImageView,
                defStyle,
                0);

        // Index 0 is the styleable's first attribute; when it is absent the ratio is 0, which
        // turns aspect locking off.
        aspectRatio = ta.getFloat(0, 0.0f);

        // TypedArray must be recycled once its values are read.
        ta.recycle();
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        if (aspectRatio == 0 || (widthMode == View.MeasureSpec.EXACTLY &&
                heightMode == View.MeasureSpec.EXACTLY)) {
            // unable to keep aspect ratio, fallback to default.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        widthSize -= horizontalPadding;
        heightSize -= verticalPadding;

        int newWidth, newHeight;
        // Width is derived from height when the available width exceeds what the ratio needs, or
        // when width is unconstrained. With ratio 2.0, 500x200 of inner space gives 400x200, while
        // 300x200 fails the test and yields 300x150. A non-positive height always takes the width
        // branch.
        if (heightSize > 0 && (widthSize > aspectRatio * heightSize || widthMode == View.MeasureSpec.UNSPECIFIED)) {
            newWidth = (int) (aspectRatio * heightSize + 0.5);
            newHeight = heightSize;
        } else {
            newHeight = (int) (widthSize / aspectRatio + 0.5);
            newWidth = widthSize;
        }

        newWidth += horizontalPadding;
        newHeight += verticalPadding;

        // Padding is added back and both results are forced EXACTLY, so the base class keeps the
        // computed box.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY));
    }

    /**
     * Only a real change triggers requestLayout, so setting the same ratio costs no new layout
     * pass.
     */
    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
}
