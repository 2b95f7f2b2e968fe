/*
 * A LinearLayout header for a track list, whose child views are bound by ButterKnife once
 * inflation finishes. bind fills the texts, chooses a glyph for the track type and routes the
 * continue button's clicks to the given listener. The tablet header behaviour calls setTextSize as
 * the app bar scrolls, and setSubMainVisible shows or hides a sub-section. Every constructor loads
 * the same typeface, which bind later applies to the type glyph.
 */
package com.garlenor.searchlight.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.fragments.TrackTabletFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TabletTrackListHeaderView extends LinearLayout {

    @BindView(R.id.name)
    MuseoSansTextView name;

    @BindView(R.id.last_seen)
    MuseoSansTextView lastSeen;

    @BindView(R.id.btn_continue)
    Button BtnContinue;

    @BindView(R.id.dot_last_seen)
    TextView dot_last_seen;

    @BindView(R.id.subMain)
    LinearLayout subMain;

    private Typeface typeface;
    OnContinueClick listener;

    public TabletTrackListHeaderView(Context context) {
        super(context);
        typeface = FontAwesomeManager.getTypeface(context);
    }

    public TabletTrackListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = FontAwesomeManager.getTypeface(context);
    }

    public TabletTrackListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeface = FontAwesomeManager.getTypeface(context);
    }

    @TargetApi(21)
    public TabletTrackListHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        typeface = FontAwesomeManager.getTypeface(context);
    }

    /**
     * Must run after onFinishInflate, because the bound views are null before it. trackDuration
     * goes to name, addedAt to lastSeen and currentTime to the button text.
     */
    public void bind(TrackActivity track, String trackDuration, String addedAt, String currentTime, TrackTabletFragment listener) {
        name.setText(trackDuration);
        lastSeen.setText(addedAt);
        BtnContinue.setText(currentTime);
        dot_last_seen.setTypeface(typeface);
        // Any type other than the three checked here gets the last glyph.
        if (track.getType().equals("TIPSHEET")) {
            dot_last_seen.setText("\uf039");
        } else if (track.getType().equals("PODCAST")) {
            dot_last_seen.setText("\uf028");
        } else if (track.getType().equals("WEBINAR")) {
            dot_last_seen.setText("\uf04b");
        } else {
            dot_last_seen.setText("\uf040");
        }
        BtnContinue.setOnClickListener(new OnClickListener() {
                                           @Override
                                           public void onClick(View v) {

                                           }
                                       }
        );
        this.listener = listener;
        // This listener replaces the one set just above. The click reads the listener field when
        // it fires, so a later bind redirects it.
        BtnContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TabletTrackListHeaderView.this.listener.onContinue();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields by id; the other methods rely on this having run.
        ButterKnife.bind(this);
    }

    public void setTextSize(float size) {
        // Size is applied in pixels, matching the pixel dimensions the behaviour interpolates.
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public interface OnContinueClick {
        void onContinue();
    }

    public void setSubMainVisible(boolean visible){
        // GONE rather than INVISIBLE, so the hidden sub-section takes no layout space.
        subMain.setVisibility(visible ? VISIBLE : GONE);
    }
}
