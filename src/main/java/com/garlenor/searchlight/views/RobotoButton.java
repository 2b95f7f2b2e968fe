/*
 * A button that loads a Roboto font file from assets, chosen by an integer attribute: 0 or absent
 * gives the regular face, 1 the medium one, and any other value keeps the default. A button built
 * without attributes keeps the default typeface.
 */
package com.garlenor.searchlight.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.LogUtils;

public class RobotoButton extends AppCompatButton {
    public RobotoButton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs ,defStyle);
        applyTypeface(attrs);
    }

    public RobotoButton(Context context, AttributeSet attrs){
        super(context, attrs);
        applyTypeface(attrs);
    }

    public RobotoButton(Context context){
        super(context);
        applyTypeface(null);
    }

    private void applyTypeface(AttributeSet attrs) {
        if(attrs!=null){
            // Index 0 of the RobotoButton styleable holds the face choice; an absent attribute
            // reads as 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RobotoButton);
            int typeface = a.getInteger(0, 0);
            if(typeface==0){
                try {
                    // The file is loaded anew for each button; if loading fails the error is
                    // logged with an empty tag and the default typeface stays.
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "typefaces/roboto_regular.ttf");
                    setTypeface(tf);
                } catch (Exception ex) {
                    LogUtils.Companion.debug("", ex.toString());
                }
            }else if(typeface==1){
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "typefaces/roboto_medium.ttf");
                    setTypeface(tf);
                } catch (Exception ex) {
                    LogUtils.Companion.debug("",ex.toString());
                }
            }
            a.recycle();
        }
    }
}
