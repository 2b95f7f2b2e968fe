/*
 * An EditText that sets one of three TypefaceUtil typefaces from a layout attribute and forwards
 * each finished text edit to an optional listener. Both steps happen in applyTypeface, which only
 * the constructors taking an AttributeSet call.
 */
package com.garlenor.searchlight.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.TypefaceUtil;

public class MuseoSansEditText extends EditText {
    /**
     * Read at the moment each edit finishes, so it can be set or replaced at any time; null means
     * edits are not reported.
     */
    private OnTextChangedListener textChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MuseoSansTextView, 0, 0);
        try {
            // Reads index 0 of the MuseoSansTextView styleable; an absent attribute reads as 0 and
            // gives the getTypeface300 typeface, while values other than 0, 1 or 2 leave the
            // inherited typeface unchanged.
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
            // Recycled in finally so the TypedArray is returned even if setting a typeface throws.
            a.recycle();
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged2();
                }
            }
        });
    }

    /**
     * Skips applyTypeface, so a view made in code keeps the default typeface and never calls the
     * text-changed listener.
     */
    public MuseoSansEditText(Context context) {
        super(context);
    }

    public MuseoSansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public MuseoSansEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    public interface OnTextChangedListener {
        void onTextChanged2();
    }
}
