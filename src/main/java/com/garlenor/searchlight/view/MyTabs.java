/*
 * A LinearLayout row that shows one TrackActivity: its title, an icon on the left chosen by the
 * activity type, and a fixed icon on the right. Child views are bound in onFinishInflate, so
 * bindActivity works only on an instance inflated from a layout that holds all three ids. Each
 * constructor just keeps the context used to load the icon typeface.
 */
package com.garlenor.searchlight.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class MyTabs extends LinearLayout {
    @BindView(R.id.tabentry_text) @Nullable
    MuseoSansTextView tab1;
    @BindView(R.id.left) @Nullable
    MuseoSansTextView leftTop;
    @BindView(R.id.right) @Nullable
    MuseoSansTextView rightTop;
    Context context;
    Typeface typeface;

    public MyTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTabs(Context context) {
        super(context);
        this.context = context;
    }

    public MyTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyTabs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void bindActivity(TrackActivity activity) {
        // The bound views are optional, so a layout without one of these ids leaves that field
        // null and this method then fails on it.
        tab1.setText(activity.getTitle());

        SearchlightApplication application = (SearchlightApplication) context.getApplicationContext();

        // The typeface is fetched on every bind and set on both icon views before their glyphs are
        // set.
        typeface = FontAwesomeManager.getTypeface(context);

        leftTop.setTypeface(typeface);
        rightTop.setTypeface(typeface);
        // icon glyphs from the FontAwesome typeface
        if (activity.getType().equals("TIPSHEET")) {
            leftTop.setText("\uf039");
        } else if (activity.getType().equals("PODCAST")) {
            leftTop.setText("\uf028");
        } else if (activity.getType().equals("WEBINAR")) {
            leftTop.setText("\uf04b");
        } else {
            leftTop.setText("\uf040");
        }
        rightTop.setText("\uf105");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after super.onFinishInflate means the inflated children exist when they are
        // looked up.
        ButterKnife.bind(this);
    }
}
