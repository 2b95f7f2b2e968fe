/*
 * A TextView that loads a Roboto font file from assets by an integer attribute: 0 or absent gives
 * regular, 1 medium, 2 italic, 3 bold italic. Other values, or a view built without attributes,
 * keep the default typeface, and each constructor calls applyTypeface after super.
 */
package com.garlenor.searchlight.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.LogUtils;

@SuppressLint("AppCompatCustomView")
public class RobotoTextView extends TextView {


    /**
     * The four-argument TextView constructor exists only from API 21, so this constructor can only
     * be used there.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyTypeface(attrs);
    }
    public RobotoTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        applyTypeface(attrs);

    }

    public RobotoTextView(Context context,AttributeSet attrs){
        super(context, attrs);
                applyTypeface(attrs);
    }

    public RobotoTextView(Context context){
        super(context);
        // Passing null makes applyTypeface do nothing.
        applyTypeface(null);
    }

    private void applyTypeface(AttributeSet attrs) {
        if(attrs!=null){
            // Reads index 0 of the RobotoTextView styleable; an absent attribute reads as 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
            int typeface = a.getInteger(0, 0);
             if(typeface==0){
                try {
                    // Each branch loads its file on every construction; a failure is logged with
                    // an empty tag and the view keeps its current typeface.
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "typefaces/roboto_regular.ttf");
                    setTypeface(tf);
                } catch (Exception ex) {
                    LogUtils.Companion.debug("",ex.toString());
                }
            } else if(typeface==1){
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "typefaces/roboto_medium.ttf");
                    setTypeface(tf);
                } catch (Exception ex) {
                    LogUtils.Companion.debug("",ex.toString());
                }
            }else if(typeface==2){
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "typefaces/roboto_italic.ttf");
                    setTypeface(tf);
                } catch (Exception ex) {
                    LogUtils.Companion.debug("",ex.toString());
                }
            }else if(typeface==3){
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "typefaces/roboto_bold_italic.ttf");
                    setTypeface(tf);
                } catch (Exception ex) {
                    LogUtils.Companion.debug("",ex.toString());
                }
            }

            a.recycle();
        }
    }
}
