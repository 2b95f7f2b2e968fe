/*
 * A RelativeLayout that inflates the selection_view layout into itself and shows text in its label
 * view through setText.
 */
package com.garlenor.searchlight.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlenor.searchlight.R;

public class SelectionView extends RelativeLayout {
    private final TextView textView;

    public void setText(String text) {
        textView.setText(text);
    }

    public SelectionView(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and the label
        // lookup happen once for every form.
        this(context, null);
    }

    public SelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.selection_view, this, true);
        textView = (TextView) findViewById(R.id.label);
    }
}
