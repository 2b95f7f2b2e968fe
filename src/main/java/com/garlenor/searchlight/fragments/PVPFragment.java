/*
 * Shows the professional value proposition text. Once the view exists, it binds views, sets the
 * header, tracks the screen, attaches to the presenter and asks it to load; the presenter answers
 * with showPvp or showEmptyState. The empty state hides the content and shows a link, built from
 * the server URL, that opens in a browser. A placeholder list triggers a two-step tour on layout,
 * pointing first at the content text and then at a toolbar child picked in onCreate. The active
 * tour is kept through DashBoardFragment and torn down on configuration change.
 */
package com.garlenor.searchlight.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.PVPContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.PVP;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class PVPFragment extends BaseFragment implements PVPContract.View {


    @BindView(R.id.rvPVP)
    RecyclerView recyclerView;
    @BindView(R.id.pvpHeader)
    RobotoTextView pvpHeader;
    @BindView(R.id.pvpContent)
    RobotoTextView pvpContent;

    @BindView(R.id.pvpLayout)
    LinearLayout pvpLayout;
    @BindView(R.id.ll_no_content)
    public View mNoContentLayout;
    @BindView(R.id.no_pvp_text_1)
    public MuseoSansTextView mNoPVPMessage;
    @BindView(R.id.no_pvp_text_2)
    public MuseoSansTextView mNoPVPLink;

    SearchlightApplication application;
    PVPContract.Presenter presenter;
    LocalStorageManager localStorage;
    FireBaseTrackingImpl tracking;

    /**
     * Starts false. It becomes true after showPvp and false again after showEmptyState.
     */
    private boolean contentLoaded;
    /**
     * Set in onCreate to the toolbar's first child. It stays null if there is no activity or the
     * lookup throws; showTourGuide reads its height.
     */
    private View tourAnchorView = null;

    public PVPFragment() {
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void showTourGuide() {
        if (getActivity() != null) {

            MainActivity.setTourActive(true);

            // Half the anchor height, from which both holes take 80%. For example, height 56 gives
            // 28, and 28 minus (int) 5.6 = 5 leaves a radius of 23.
            int height = tourAnchorView.getHeight()/2;
            AlphaAnimation aIn = new AlphaAnimation(0, 1);
            aIn.setDuration(600);
            aIn.setFillAfter(true);

            AlphaAnimation aOut = new AlphaAnimation(1, 0);
            aOut.setDuration(600);
            aOut.setFillAfter(true);

            // A plain tour guide is registered first; it is replaced below by the guide that plays
            // the sequence.
            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity2()));

            MainActivity.setTourActive(true);

            // First step: a tooltip below the content text, shown over a rounded rectangular
            // overlay that blocks clicks through its hole.
            ToolTip toolTip = new ToolTip().setTitle(null)
                    .setDescription(localStorage.getStringAt(R.string.tool_tip_pvp))
                    .setGravity(Gravity.BOTTOM)
                    .setOffsetY(20)
                    .setBackgroundColor(Color.parseColor("#FE8709"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    ;

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.setRoundedCornerRadius(10);
            overlay.disableClickThroughHole(true);

            ChainTourGuide tourGuide1 = ChainTourGuide.init(getActivity2())
                    .setToolTip(toolTip)
                    .setOverlay(overlay)
                    ;
            // playLater only queues the step; the sequence built below decides when it appears.
            tourGuide1.playLater(pvpContent);

            ChainTourGuide tourGuide2 = ChainTourGuide.init(getActivity2());
            // Second step: a tooltip for the menu with no next button, placed at the bottom end of
            // the anchor.
            toolTip = new ToolTip().setTitle(null)
                    .setHasNext(false)
                    .setDescription(localStorage.getStringAt(R.string.tool_tip_menu))
                    .setGravity(Gravity.END | Gravity.BOTTOM)
                    .setBackgroundColor(Color.parseColor("#FE8709"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    ;

            tourGuide2 = tourGuide2.setToolTip(toolTip);
            overlay = new Overlay();
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.setHoleRadius(height - (int)(height*.2));
            overlay.disableClickThroughHole(true);
            tourGuide2 = tourGuide2.setOverlay(overlay);
            tourGuide2.playLater(tourAnchorView);

            Sequence.SequenceBuilder builder = new Sequence.SequenceBuilder();
            // Order of the tour: the content step first, then the menu anchor.
            builder.add(tourGuide1, tourGuide2);

            // Default overlay for the sequence, fading in and out over 600 ms, with the same hole
            // radius.
            overlay = new Overlay();
            overlay.setEnterAnimation(aIn);
            overlay.setHoleRadius(height - (int)(height*.2));
            overlay.setExitAnimation(aOut);
            builder.setDefaultOverlay(overlay);

            // Steps show no pointer.
            builder.setDefaultPointer((Pointer) null);

            // Tapping the overlay moves the tour to the next step.
            builder.setContinueMethod(Sequence.ContinueMethod.Overlay);

            Sequence sequence = builder.build();

            if (sequence != null) {
                // A fresh chain guide plays the whole sequence. It is stored so that
                // onConfigurationChanged can clean it up.
                tourGuide2 = ChainTourGuide.init(getActivity2());
                tourGuide2.playInSequence(sequence);
                DashBoardFragment.setActiveTourGuide(tourGuide2);
            }
        }
    }

    /**
     * Uses the bound recyclerView, so it must be called after ButterKnife.bind in onViewCreated.
     */
    public void setupRecyclerView()
    {
        // Placeholder rows, only for the list's layout, which starts the tour; the layout keeps
        // the list invisible.
        String[] items = new String[]{"test", "test"};
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        recyclerView.setAdapter(new MyListAdapter(items));

        // Runs on every layout change of the list; the tour is shown only while the tutorial is
        // still to show, and then marked seen, so later layouts don't build it again.
        recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas) ->
        {
            if (new TutorialTour(getActivity2()).isPvpTutorialShown()) {
                this.showTourGuide();
                new TutorialTour(getActivity2()).markPvpTutorialSeen();
            }
        });
    }

    @Override
    public String getScreenName() {
        // The screen name is the branding string from local storage.
        return localStorage.getStringAt(R.string.branding);
    }

    @Override
    public void showEmptyState() {
        // Marks content as not loaded, hides the tutorial and the progress, and logs the
        // early-open event before switching to the no-content layout.
        contentLoaded = false;
        if(getActivity2() != null){
            MainActivity activity = ((MainActivity) getActivity2());
            activity.setTutorialVisible(false);
        }
        hideActivityProgress();
        tracking.trackEvent("PVP", "PVP_Open_Before_PVP_Complete", "PV_PVP_Open_Before_PVP_Complete");
        pvpLayout.setVisibility(View.GONE);
        mNoContentLayout.setVisibility(View.VISIBLE);
        // Keeps the part of server_url before "/api", e.g. a value of the form base/api/rest gives
        // base. When the string has no "/api", the whole value is kept.
        String[] url = application.getResources().getString(R.string.server_url).split("/api");
        if (url.length >= 1) {
            mNoPVPLink.setText(url[0]);
            mNoPVPMessage.setText(localStorage.getStringAt(R.string.no_pvp_text1));
            // The click logs a second event and opens url[0] with ACTION_VIEW, so the device's
            // browser or another handler shows it.
            mNoPVPLink.setOnClickListener(view -> {
                tracking.trackEvent("PVP", "PVP_Web_App_Open_Before_PVP_Complete", "PV_PVP_Web_App_Open_Before_PVP_Complete");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url[0]));
                startActivity(intent);
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this fragment to MainActivity through its static isTrackDetailVisible once the
        // activity is created.
        MainActivity.isTrackDetailVisible(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Cleans up and forgets any active tour, so later checks through DashBoardFragment find
        // none.
        if (DashBoardFragment.getActiveTourGuide() != null) {
            DashBoardFragment.getActiveTourGuide().cleanUp();
            DashBoardFragment.setActiveTourGuide((TourGuide) null);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBottomNavigationVisible(true);

        if (getActivity2() != null) {
            // The first child of the host toolbar becomes the tour anchor. Any exception is only
            // logged, which leaves the anchor null.
            ViewGroup viewGroup = ((MainActivity) getActivity2()).getToolbar();

            try {
                viewGroup.getChildAt(2);
                tourAnchorView = viewGroup.getChildAt(0);
            } catch (Exception ex) {
                LogUtils.Companion.debug("", ex.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pvp_text_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, so the header text can be set right after it.
        ButterKnife.bind(this, view);
        pvpHeader.setText(localStorage.getStringAt(R.string.professional_value_proposition));
        if (getActivity2() != null) {
            tracking.trackScreen(getActivity2(), "PVP Screen");
        }
        // The presenter is attached before loadPvp so that its showPvp or showEmptyState call
        // reaches this view.
        presenter.attach(this);
        presenter.loadPvp();
    }

    @Override
    public void showPvp(PVP pvp) {
        contentLoaded = true;
        hideActivityProgress();
        // Shows the loaded text as given by the PVP object.
        pvpContent.setText(pvp.getPvpContent());
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Adapter over a fixed string array: one row per element, with the text put into
     * list_item_text.
     */
    class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.PVPViewHolder> {
        private String[] items;

        MyListAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(PVPViewHolder holder, final int position) {
            final String text = items[position];
            holder.textView.setText(text);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public PVPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new PVPViewHolder(view);
        }

        class PVPViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            PVPViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.list_item_text);
            }
        }
    }
}
