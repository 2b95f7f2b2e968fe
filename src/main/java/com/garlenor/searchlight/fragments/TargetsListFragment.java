/*
 * Shows the user's saved targets in a ListView, or an empty-state panel with an optional
 * find-opportunities button, and can run a tutorial tour over two toolbar children. A
 * TargetListPresenter, attached in onViewCreated, loads the data and reports back through the
 * TargetsListContract.View methods. showTargets stores the list and builds the adapter. Row taps,
 * delete, favorite and canvassed actions then go back to the presenter, to the EventBus or to the
 * host activity's TargetsListCallbacks. Dependencies land in package-private fields through
 * injectComponent, and views are bound in onViewCreated before the presenter is attached. The tour
 * views are exposed through a static list that lives until onDestroy.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.TargetsListAdapterNew;
import com.garlenor.searchlight.contract.TargetsListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.eventbus.CreateCanvassedDialog;
import com.garlenor.searchlight.presenter.TargetListPresenter;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class TargetsListFragment extends BaseFragment implements TargetsListContract.View, 
        AdapterView.OnItemClickListener {



    /**
     * Two toolbar children in tour order, rebuilt whenever the list or the empty state is shown;
     * index 0 and 1 swap between one- and two-pane layouts. Being static, it outlives a single
     * view and is shared by all instances until onDestroy sets it to null.
     */
    private static ArrayList<View> tourTargetViews;

    /**
     * Returns null until this fragment has built the list, and again after it is destroyed.
     */
    public static ArrayList<View> getTourTargetViews() {
        return tourTargetViews;
    }

    @BindView(R.id.no_targets_view)
    public View mNoTargetsView;
    @BindView(R.id.targets_list)
    public ListView mTargetsList;
    @BindView(R.id.find_opportunities_button)
    public TextView findOpportunitiesButton;

    @BindView(R.id.no_targets_line_1_tv)
    public TextView noTargetsLine1TextView;
    @BindView(R.id.no_targets_line_2_tv)
    public TextView noTargetsLine2TextView;

    /**
     * The list last received from the presenter, held by reference. It is null until the first
     * load, and onViewCreated uses that to choose between loading and rebuilding.
     * removeTargetFromList mutates this same list that the adapter shows.
     */
    private ArrayList<Target> targets;
    private TourGuide tourGuide = null;
    /**
     * Toolbar children 0 and 2, captured in onCreate; either stays null if the activity or toolbar
     * was not available then.
     */
    private View firstTourView = null, secondTourView = null;
    /**
     * Kept so setupTargetsList can remove the previous listener before adding a new one; without
     * that, each rebuild would stack another tour trigger on the list.
     */
    private View.OnLayoutChangeListener tourLayoutListener;

    /**
     * These package-private fields are filled by TargetsListFragment_MembersInjector during
     * injectComponent and must be set before onViewCreated uses them.
     */
    TargetListPresenter presenter;
    LocalStorageManager localStorageManager;
    FireBaseTrackingImpl trackingService;
    SearchlightApplication application;

    private TargetsListCallbacks callbacks;
    TargetsListAdapterNew adapter;

    /**
     * The "listState" bundle from saved instance state, applied only after the adapter is set,
     * because restoring earlier would have no rows to scroll to.
     */
    private Bundle savedListState;
    private AlertDialog deleteDialog;
    /**
     * pendingRefresh makes onPause hide the activity progress and is cleared when targets arrive
     * or loading fails. pendingTour makes the next onCreateOptionsMenu start a tour, then resets.
     */
    private boolean pendingRefresh = false, pendingTour = false;


    /**
     * Implemented by the host activity: both onAttach overloads cast the host to this type, so a
     * host without it fails with ClassCastException on attach.
     */
    public interface TargetsListCallbacks {

        void onTargetDeleted(Target target, int listPosition);

        void onTargetOpened(Target target);

        void onAddTargetClick();


        void onOpportunitySearch();

    }

    public static TargetsListFragment newInstance() {

        return new TargetsListFragment();
    }

    /**
     * Builds the list UI from targets, which must be non-null here; an empty list is handed to
     * refreshTargets for the empty state. In every case it then shows or hides the activity's
     * tutorial entry depending on the current fragment.
     */
    private void setupTargetsList() {
        if (getActivity2() != null) {
            TutorialTour tour = new TutorialTour(getActivity2());
            if (targets.size() == 0) {
               refreshTargets();
            } else {
                mNoTargetsView.setVisibility(View.GONE);
                mTargetsList.setVisibility(View.VISIBLE);

                // The one-pane order puts the view at toolbar index 0 first; two-pane puts index 2
                // first, so index 0 of this list is the view the tours highlight with their last
                // or only tooltip.
                tourTargetViews = new ArrayList<>();
                if (!hasTwoPanes()) {
                    tourTargetViews.add(firstTourView);
                    tourTargetViews.add(secondTourView);
                } else {
                    tourTargetViews.add(secondTourView);
                    tourTargetViews.add(firstTourView);
                }

                adapter = new TargetsListAdapterNew(getActivity2(), targets, true, tourTargetViews);

                adapter.setInteractionListener(new TargetsListAdapterNew.OnAdapterInteractionListener() {


                    @Override
                    public void onItemClick(int position) {
                        // Feeds adapter-level taps into the ListView, so they reach onItemClick,
                        // which configureEmptyState registers. A fresh row view is built with no
                        // convertView or parent just to satisfy performItemClick.
                        mTargetsList.performItemClick(adapter.getView(position, null, null), 
                                position, adapter.getItemId(position));
                    }

                    @Override
                    public void onDeleteClick(int position, Target target) {
                        confirmDeleteTarget(target, position);
                    }

                    @Override
                    public void onFavoriteClick(Target target) {
                        // The starred flag as it stands when the click arrives picks the action:
                        // unstarred calls removeTarget, starred calls archiveTarget.
                        if (!target.isStarred()) {
                            presenter.removeTarget(target);
                        } else {
                            presenter.archiveTarget(target);
                        }
                    }

                    @Override
                    public void onCanvassedClick() {
                        showCanvassedDialog();
                    }
                });
                mTargetsList.setAdapter(adapter);
                if (savedListState != null) {
                    ViewUtils.restoreListState(mTargetsList, savedListState);
                }

                mTargetsList.removeOnLayoutChangeListener(tourLayoutListener);
                // Runs on every layout pass of the list, and while isTargetListTutorialShown
                // returns true it starts a tour. Two-pane layouts get the single click tour;
                // one-pane layouts get the two-step sequence, then the tour is marked seen.
                tourLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (tour.isTargetListTutorialShown()) {
                        if (hasTwoPanes()) {
                            startClickTour();
                        } else {
                            startAddTargetTour();
                        }
                        tour.markTargetListTutorialSeen();
                    }
                };
                mTargetsList.addOnLayoutChangeListener(tourLayoutListener);
            }

            // Hides the activity's tutorial entry while a target company or contact detail
            // fragment is current, and shows it otherwise.
            if (MainActivity.getCurrentFragment() instanceof TargetCompanyDetailFragment || MainActivity.getCurrentFragment() instanceof TargetContactDetailFragment) {
                if (getActivity2() != null) {
                    ((MainActivity) getActivity2()).setTutorialVisible(false);
                }
            } else {
                if (getActivity2() != null) {
                    ((MainActivity) getActivity2()).setTutorialVisible(true);
                }
            }
        }
    }

    /**
     * Registers the row-click listener and fills the empty-state texts from localized storage. The
     * second line and the button appear only when the configuration bundle enables the automated
     * or handpicked service; otherwise both are GONE.
     */
    private void configureEmptyState() {


        mTargetsList.setOnItemClickListener(this);


        noTargetsLine1TextView.setText(localStorageManager.getStringAt(R.string.no_targets_line_1));

        if (application.getConfigurationBundle().isAutomatedService() || application.getConfigurationBundle().isHandpickedService()) {
            findOpportunitiesButton.setVisibility(View.VISIBLE);
            noTargetsLine2TextView.setVisibility(View.VISIBLE);
            findOpportunitiesButton.setText(localStorageManager.getStringAt(R.string.find_opportunities));
            noTargetsLine2TextView.setText(localStorageManager.getStringAt(R.string.no_targets_line_2));
        } else {
            findOpportunitiesButton.setVisibility(View.GONE);
            noTargetsLine2TextView.setVisibility(View.GONE);
        }


    }

    public void onAddTargetRequested() {
        callbacks.onAddTargetClick();
    }

    /**
     * Showing the dialog is left to whatever subscribes to CreateCanvassedDialog on the default
     * bus; with no subscriber nothing visible happens.
     */
    public void showCanvassedDialog(){
        EventBus.getDefault().post(new CreateCanvassedDialog());

    }

    @Override
    public void showTarget(Target target) {

    }

    @Override
    public void hideTargetsLoading() {
        // Clearing the flag stops onPause from hiding progress again; the dialog's action retries
        // loadTargets, so a failed load can be repeated from here.
        pendingRefresh = false;
        showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_query_targets), () -> presenter.loadTargets(), null);
    }


    public void reloadTargets() {
        // Does nothing until the presenter has been injected.
        if (presenter != null) {
            presenter.loadTargets();
        }
    }

    @Override
    public String getScreenName() {
        // Returns null while app() is null; otherwise the localized "targets" title.
        if(app() == null){
            return null;
        }
        return localStorageManager.getStringAt(R.string.targets);
    }


    /**
     * Builds a two-step tour: the add-target tooltip on tourTargetViews index 1, then the menu
     * tooltip on index 0, advancing when the overlay is tapped. The launched guide goes to
     * DashBoardFragment, so onConfigurationChanged can clean it up. It needs tourTargetViews to
     * hold two views with a layout.
     */
    public void startAddTargetTour() {
        if (getActivity() == null) {
            return;
        }

        MainActivity.setTourActive(true);

        // The hole radius is 80% of half the second view's height: height 100 gives 50, then 50 -
        // (int)(10.0) = 40. Both steps reuse this radius.
        int seq2Overlay =tourTargetViews.get(1).getHeight()/2;
        TourGuide tourGuide1 = TourGuide.init(getActivity2())
                .setToolTip(new ToolTip().setTitle(null)
                        .setDescription(localStorageManager.getStringAt(R.string.tool_tip_add_target))
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT).setBackgroundColor(Color.parseColor("#FE8709"))
                        .setShadow(true).setHasNext(true))
                .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#D8000000")).disableClickThroughHole(true).setHoleRadius(seq2Overlay - ((int) (seq2Overlay * 0.2)))).playLater(tourTargetViews.get(1));


        TourGuide tourGuide2 = TourGuide.init(getActivity2())
                .setToolTip(new ToolTip().setTitle(null)
                        .setDescription(localStorageManager.getStringAt(R.string.tool_tip_menu))
                        .setGravity(Gravity.BOTTOM | Gravity.RIGHT).setBackgroundColor(Color.parseColor("#FE8709"))
                        .setShadow(true).setHasNext(false))
                .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#D8000000")).disableClickThroughHole(true).setHoleRadius(seq2Overlay - ((int) (seq2Overlay * 0.2)))).playLater(tourTargetViews.get(0));



        // With no default pointer, only tooltips and overlays show; ContinueMethod.Overlay means a
        // tap on the dimmed overlay moves to the next step.
        Sequence sequence = new Sequence.SequenceBuilder().add(tourGuide1, tourGuide2)
                .setDefaultPointer((Pointer) null).setContinueMethod(Sequence.ContinueMethod.Overlay).build();

        DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity2()).playInSequence(sequence));
    }


    @Override
    public void updateTargetAt(Target target, int listPosition) {
        // In two panes the host removes the target through onTargetDeleted, so the detail pane can
        // react; in one pane the row is removed locally.
        if (hasTwoPanes()) {
            if (callbacks != null) {
                callbacks.onTargetDeleted(target, listPosition);
            }
        } else {
            removeTargetFromList(target, listPosition);
        }
    }


    @Override
    public void showTargetDetails(Target target) {
        // Toggles the starred flag, redraws the list and shows the unable-to-update toast;
        // editTarget below does the same.
        target.setStarred(!target.isStarred());
        adapter.notifyDataSetChanged();
        String errorMessage = localStorageManager.getStringAt(R.string.unable_to_update_target);
        Toast.makeText(application, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTargetsEmpty() {
    }

    @Override
    public void removeTarget(Target target) {
        showToast(localStorageManager.getStringAt(R.string.unable_to_update_target));
    }


    @Override
    public void showTargets(ArrayList<Target> targets) {
        // Keeps the presenter's list by reference, so later removals change that same object.
        this.targets = targets;
        setupTargetsList();
        hideActivityProgress();
        pendingRefresh = false;
    }

    public void setPendingTour(boolean pendingTour)
    {
        this.pendingTour = pendingTour;
    }

    public void startClickTour() {

        // Unlike startAddTargetTour, this is a single Click-technique step on tourTargetViews
        // index 0, with the hole sized from index 1's height.
        if (getActivity() == null || getActivity() == null) {
            return;
        }
        MainActivity.setTourActive(true);

        int overlay =tourTargetViews.get(1).getHeight()/2;

        ToolTip toolTip = new ToolTip()
                .setTitle(null).setBackgroundColor(Color.parseColor("#FE8709"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setGravity(Gravity.BOTTOM | Gravity.LEFT).setHasNext(false).setShadow(true)
                .setDescription(localStorageManager.getStringAt(R.string.tool_tip_add_target));


        Overlay mOverlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#D8000000"))
                .setHoleRadius(overlay - ((int) (overlay * 0.2))).disableClick(false)
                .disableClickThroughHole(true).setStyle(Overlay.Style.Circle).setOnClickListener(v -> tourGuide.cleanUp());

        tourGuide = TourGuide.init(getActivity2())
                .with(TourGuide.Technique.Click)
                .setPointer((Pointer) null)
                .setToolTip(toolTip)
                .setOverlay(mOverlay).playOn(tourTargetViews.get(0));

        DashBoardFragment.setActiveTourGuide(tourGuide);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Keep the list view state to restore it once the list is set up
            savedListState = savedInstanceState.getBundle("listState");
        }
        MainActivity.isArticleDetailVisible(this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a host that is not a TargetsListCallbacks this cast throws; onAttach(Context) below
        // repeats the same assignment.
        callbacks = (TargetsListCallbacks) activity;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The active tour is shared through DashBoardFragment; it is torn down and cleared so no
        // overlay stays on views laid out for the old configuration.
        if (DashBoardFragment.getActiveTourGuide() != null) {
            DashBoardFragment.getActiveTourGuide().cleanUp();
            DashBoardFragment.setActiveTourGuide(null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        setHasOptionsMenu(true);


        if (getActivity2() != null) {
            ViewGroup mViewHolder = ((MainActivity) getActivity2()).getToolbar();
            try {
                // getChildAt returns null for an index out of range, so either tour view may be
                // null; the catch covers a missing toolbar and leaves both views unset.
                secondTourView = mViewHolder.getChildAt(2);
                firstTourView = mViewHolder.getChildAt(0);
            }catch(Exception e){
                LogUtils.Companion.debug("","");
            }

        }


        setBottomNavigationVisible(true);

        openMainActivityDrawer();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.targets, menu);

        menu.findItem(R.id.action_add_target).setTitle(localStorageManager.getStringAt(R.string.action_add_target));

        super.onCreateOptionsMenu(menu, inflater);

        // A tour requested through setPendingTour starts once the menu exists, and the flag resets
        // so it runs once per request.
        if(pendingTour){
            if (hasTwoPanes()) {
                startClickTour();
            } else {
               startAddTargetTour();
            }
            pendingTour = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_targets, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).refreshToolbar();
        }
        callbacks = null;
    }


    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (callbacks != null) {

            // Records the row index on the target before the host opens it, so the host receives
            // its list position.
            targets.get(position).setListPosition(position);
            callbacks.onTargetOpened(targets.get(position));
        }
    }

    @OnClick(R.id.find_opportunities_button)
    public void onOpportunityClick(){
        if(callbacks != null){
            callbacks.onOpportunitySearch();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The event is tracked and forwarded only when a host is attached; super is called either
        // way.
        if (item.getItemId() == R.id.action_add_target && callbacks != null) {
            trackingService.trackEvent("Target", "Add_Own_Target",
                    "TR_Add_Own_Target");
            onAddTargetRequested();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pendingRefresh) {
            hideActivityProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on getTourTargetViews returns null until another instance builds the list.
        tourTargetViews = null;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity2() != null) {
            trackingService.trackScreen(getActivity2(), "Target List Screen");
        }

        // Binding must precede attaching the presenter and configureEmptyState, since both can
        // touch the bound views.
        ButterKnife.bind(this, view);
        presenter.attach(this);
        configureEmptyState();
        // When the view is recreated with targets already held, the list is rebuilt without a new
        // load.
        if (targets == null) {
            presenter.loadTargets();
        } else {
            setupTargetsList();
        }
    }

    /**
     * Shows the empty panel and rebuilds the tour views, then starts the tour at once if
     * isTargetListTutorialShown is true, instead of waiting for a list layout as setupTargetsList
     * does.
     */
    @Override
    public void refreshTargets() {


        TutorialTour tour = new TutorialTour(getActivity2());
            mNoTargetsView.setVisibility(View.VISIBLE);
                mTargetsList.setVisibility(View.GONE);

            tourTargetViews = new ArrayList<>();
                if (!hasTwoPanes()) {
        tourTargetViews.add(firstTourView);
                    tourTargetViews.add(secondTourView);
        } else {
            tourTargetViews.add(secondTourView);
                    tourTargetViews.add(firstTourView);
        }

                    if (tour.isTargetListTutorialShown()) {
                if (hasTwoPanes()) {
                    startClickTour();
                } else {
                    startAddTargetTour();
                }
                tour.markTargetListTutorialSeen();
            }

        }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (TargetsListCallbacks) context;

    }


    /**
     * Shows a custom confirmation dialog that the back key cannot dismiss. OK tracks the event and
     * passes the target and its position to presenter.updateTarget; either button closes it. Each
     * call replaces deleteDialog.
     */
    public void confirmDeleteTarget(Target target, int listPosition) {

        if (getActivity2() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity2());
            View mDialogView = getActivity2().getLayoutInflater().inflate(R.layout.delete_target_dialog, null);
            builder.setView(mDialogView);

            Button btnDelete = (Button) mDialogView.findViewById(R.id.btn_deleteDialog);
            Button btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancelDialog);
            MuseoSansTextView tvTitle = (MuseoSansTextView) mDialogView.findViewById(R.id.mtv_deleteTargetTitle);
            MuseoSansTextView tvMsg = (MuseoSansTextView) mDialogView.findViewById(R.id.mtv_deleteTargetMsg);

            // Assign the required texts to the buttons, title and message
            btnDelete.setTransformationMethod(null);
            btnCancel.setTransformationMethod(null);

            btnDelete.setText(localStorageManager.getStringAt(R.string.ok));
            btnCancel.setText(localStorageManager.getStringAt(R.string.cancel));
            tvTitle.setText(localStorageManager.getStringAt(R.string.permission_alert));
            tvMsg.setText(localStorageManager.getStringAt(R.string.delete_target_confirmation));

            deleteDialog = builder.create();
            deleteDialog.setCancelable(false);
            btnDelete.setOnClickListener(view -> {
                trackingService.trackEvent("Target", "Delete_Target_Targets_screen", "TR_Delete_Target_Targets_screen");
                presenter.updateTarget(target, listPosition);
                deleteDialog.cancel();
            });
            btnCancel.setOnClickListener(view -> deleteDialog.cancel());

            // Skips showing while the activity is finishing, since a dialog shown on a finishing
            // activity can fail to attach its window.
            if (!deleteDialog.isShowing() && !getActivity2().isFinishing()) {
                deleteDialog.show();
            }
        }

    }

    @Override
    public void editTarget(Target target) {
        target.setStarred(!target.isStarred());
        adapter.notifyDataSetChanged();
        String errorMessage = localStorageManager.getStringAt(R.string.unable_to_update_target);
        Toast.makeText(application, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * List.remove(Object) matches by equals, not by listPosition, and nothing happens before the
     * adapter exists. Removing the last target switches to the empty panel.
     */
    public void removeTargetFromList(Target target, int listPosition) {
        if (adapter != null) {
            targets.remove(target);
            adapter.notifyDataSetChanged();
            if (targets.size() == 0) {
                mNoTargetsView.setVisibility(View.VISIBLE);
                mTargetsList.setVisibility(View.GONE);
            }
        }
    }
}
