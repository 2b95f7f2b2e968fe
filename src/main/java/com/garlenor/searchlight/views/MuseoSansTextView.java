/*
 * A TextView that sets a TypefaceUtil typeface from an integer attribute: 0 or absent gives the
 * getTypeface300 one, 1 the getTypeface500 one, 2 the getTypeface700 one, and any other value
 * keeps the inherited typeface.
 */
package com.garlenor.searchlight.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.TypefaceUtil;

public class MuseoSansTextView extends TextView {
    private void applyTypeface(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MuseoSansTextView, 0, 0);
        try {
            int typeFaceNumber = a.getInteger(0, 0);
            switch (typeFaceNumber) {
                case 0:
                    setTypeface(TypefaceUtil.getInstance().getTypeface300());
                    break;
                case 1:
                    setTypeface(TypefaceUtil.getInstance().getTypeface500());
                    break;
                case 2:
                    setTypeface(TypefaceUtil.getInstance().getTypeface700());
                    break;
            }
        } finally {
            // Recycled in finally so it is returned even if setTypeface throws.
            a.recycle();
        }
    }

    /**
     * Skips applyTypeface, so views built in code keep the default typeface.
     */
    public MuseoSansTextView(Context context) {
        super(context);
    }

    public MuseoSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public MuseoSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }
}
