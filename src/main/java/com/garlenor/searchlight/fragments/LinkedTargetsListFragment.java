/*
 * Lists the targets already linked to one contact and lets the user unlink a chosen subset. The
 * delete action toggles an edit mode in which the adapter allows selection. Pressing delete again
 * with rows checked sends one removal request per target, waits on a CountDownLatch until every
 * request has ended, then hides progress and reports onTargetsUnlinked to the host. Single-pane
 * layouts put the link and delete actions in the options menu, two-pane layouts put them in the
 * fragment's own title bar, and setEditMode updates whichever set exists. Contact, checked ids and
 * edit mode are saved and restored across recreation.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.TargetsListAdapter;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetBase;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class LinkedTargetsListFragment extends BaseFragment {

    private final static String EXTRA_CONTACT = "contact";

    private final static String STATE_SELECTED_UNLINK_TARGETS = "selectedUnlinkTargets";

    private final static String STATE_EDIT_MODE_ENABLED = "editIsEnabled";

    private ListView listView;

    private TextView linkTextView;

    private ImageView deleteImageView;

    /**
     * Carried through the saved state; setupTargetList applies these ids to the new adapter only
     * when edit mode is restored.
     */
    private ArrayList<Integer> selectedUnlinkTargetIds;

    private UserContact contact;

    private LinkedTargetsListCallbacks callbacks;

    /**
     * Mirrors the adapter's selection mode so it can be saved and reapplied when the list or menu
     * is rebuilt.
     */
    private boolean editIsEnabled = false;

    /**
     * Set only in single-pane layouts, where the options menu is inflated; otherwise null, which
     * setEditMode checks.
     */
    private MenuItem linkMenuItem;
    private MenuItem deleteMenuItem;
    /**
     * Kept in both layouts because the list's item-click handler passes it to
     * ViewUtils.endSearchAndHideKeyboard.
     */
    private Menu menu;

    public interface LinkedTargetsListCallbacks {
        void onLinkRequested(UserContact contact);

        void onTargetsUnlinked(UserContact contact);
    }

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl trackingImpl;

    @Override
    public String getScreenName() {
        // Returns null when app() yields nothing, rather than reading localStorageManager.
        if (app() == null) {
            return null;
        }
        return localStorageManager.getStringAt(R.string.linked_targets);
    }

    /**
     * Creates a new instance of the LinkedTargetsListFragment for use
     *
     * @return An instance of LinkedTargetsListFragment
     */
    public static LinkedTargetsListFragment newInstance(UserContact contact) {
        LinkedTargetsListFragment frag = new LinkedTargetsListFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_CONTACT, contact);

        frag.setArguments(args);
        return frag;
    }

    private void loadContactFromArguments() {
        if (getArguments() != null) {
            contact = getArguments().getParcelable(EXTRA_CONTACT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injected here so trackingImpl and localStorageManager are set before onCreateView and
        // the menu use them.
        app().getAppComponent().inject(this);

        setHasOptionsMenu(true);
        setRetainInstance(false);

        loadContactFromArguments();
        // The cast on the next line requires the host to be MainActivity; any other activity
        // throws ClassCastException.
        MainActivity.isArticleDetailVisible(this);
        ((MainActivity) getActivity()).setTutorialVisible(false);

        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        trackingImpl.trackScreen(getActivity(), "Linked Targets List Screen");
        View v = inflater.inflate(R.layout.fragment_linked_targets_list, container, false);

        // Only binds views; the adapter is attached later in onActivityCreated, once getView() can
        // return this layout.
        bindViews(v);

        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {

            // A saved contact replaces the one read from the arguments in onAttach and onCreate.
            contact = savedInstanceState.getParcelable(EXTRA_CONTACT);
            this.selectedUnlinkTargetIds = savedInstanceState.getIntegerArrayList(
                    STATE_SELECTED_UNLINK_TARGETS);
            this.editIsEnabled = savedInstanceState.getBoolean(STATE_EDIT_MODE_ENABLED);
        }

        // Runs on every creation, restored or not, rebuilding the adapter from the contact's
        // linked targets.
        setupTargetList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loadContactFromArguments();

        // Throws ClassCastException unless the host implements LinkedTargetsListCallbacks.
        this.callbacks = (LinkedTargetsListCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;

        ((MainActivity) getActivity()).refreshToolbar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        // In two-pane layouts the title-bar views bound in bindViews take the place of these
        // items, so nothing is inflated.
        if (!hasTwoPanes()) {
            app();
            inflater.inflate(R.menu.linked_targets, menu);

            this.linkMenuItem = menu.findItem(R.id.action_link);
            this.deleteMenuItem = menu.findItem(R.id.action_unlink);

            this.linkMenuItem.setTitle(localStorageManager.getStringAt(R.string.action_link_targets));
            this.deleteMenuItem.setTitle(localStorageManager.getStringAt(R.string.action_unlink_targets));

            // Reapplies the current edit mode so the newly inflated items show the matching icon
            // and enabled state.
            setEditMode(this.editIsEnabled);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_unlink:
                onDeleteClicked();
                break;
            case R.id.action_link:
                if (this.callbacks != null) {
                    this.callbacks.onLinkRequested(contact);
                }
        }
        // Both cases still pass the item to the superclass and return its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (contact != null) {
            outState.putParcelable(EXTRA_CONTACT, contact);
        }

        // Selection and edit mode are saved only when an adapter exists; the contact is saved
        // regardless.
        TargetsListAdapter adapter = (TargetsListAdapter) listView.getAdapter();
        if (adapter != null) {
            this.selectedUnlinkTargetIds = adapter.getSelectedIds();
            outState.putIntegerArrayList(STATE_SELECTED_UNLINK_TARGETS, this.selectedUnlinkTargetIds);
            outState.putBoolean(STATE_EDIT_MODE_ENABLED, this.editIsEnabled);
        }
    }

    private void onDeleteClicked() {
        TargetsListAdapter adapter = (TargetsListAdapter) listView.getAdapter();
        // With an empty list the delete action does nothing, so edit mode is never entered for 0
        // rows.
        if (adapter.getCount() == 0) {
            return;
        }

        if (adapter.isSelectionMode()) {
            // See if we actually have anything selected or not
            if (adapter.hasSelection()) {
                // We do, so unlink the selected targets
                unlinkSelectedTargets();
            } else {
                // We don't, so just disable editing
                setEditMode(false);
            }
        } else {
            // Currently not in selection mode, so enable it
            setEditMode(true);
        }
    }

    // Unlinks selected targets from current contact
    private void unlinkSelectedTargets() {
        app();
        // Snapshot of the checked targets, taken before any request starts.
        final Target[] targets = ((TargetsListAdapter) listView.getAdapter()).getSelectedTargets();

        showActivityProgress();

        // Counts one per selected target. With 3 targets it starts at 3 and each request lowers
        // it by one when it ends or is disposed. With no targets it starts at 0 and the wait ends at once.
        final CountDownLatch latch = new CountDownLatch(targets.length);

        for (TargetBase target : targets) {
            // Each removal is a separate subscription on the io scheduler, so the requests run
            // side by side and one failure does not cancel the others.
            restManager.removeContactFromTarget(contact.getUserContactId(), target.getTargetId())
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .doFinally(new Action() {
                           @Override
                           public void run() {
                               latch.countDown();
                           }
                       })
                       .subscribe(new BasePresenter.GarleNorServiceObserver<Void>() {
                           @Override
                           protected void onSuccess() {
                           }

                           @Override
                           protected void onRetrofitError(RetrofitException e) {
                               // A failure hides progress and shows a toast at once, but the wait
                               // below still finishes once all requests end and then reports
                               // onTargetsUnlinked too.
                               hideActivityProgress();
                               showToast(localStorageManager.getStringAt(R.string.unable_to_unlink_target));
                           }

                           @Override
                           protected void onSubscribed(Disposable disposable) {
                               addDisposable(disposable);
                           }
                       });

        }

        // latch.await blocks, so the wait runs on the AsyncTask background thread, and
        // onPostExecute returns to the main thread for the views and the callback.
        new AsyncTask<Void, Void, Void>() {
            // Just some silly async task to wait for the latch to hit 0
            @Override
            protected Void doInBackground(Void[] objects) {
                // await is retried after an interrupt, so only a count of zero ends the wait.
                while (latch.getCount() > 0) {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // Still waiting...
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                hideActivityProgress();

                if (callbacks != null) {
                    callbacks.onTargetsUnlinked(contact);
                }
            }
        }.execute();
    }

    /**
     * Toggles the deleting state of the list
     */
    private void setEditMode(boolean editMode) {
        // The adapter must already be attached, since it is dereferenced below.
        TargetsListAdapter adapter = (TargetsListAdapter) this.listView.getAdapter();

        this.editIsEnabled = editMode;
        adapter.setSelectionMode(editMode);

        // Every control is null-checked because only one set exists: menu items in single-pane
        // layouts, title-bar views in two-pane ones.
        if (editMode) {
            if (this.linkMenuItem != null) {
                this.linkMenuItem.setEnabled(false);
            }

            if (this.deleteMenuItem != null) {
                this.deleteMenuItem.setIcon(R.drawable.ic_delete_checked_selector);
            }

            if (this.linkTextView != null) {
                this.linkTextView.setEnabled(false);
            }

            if (this.deleteImageView != null) {
                this.deleteImageView.setImageResource(R.drawable.ic_delete_checked_selector);
            }
        } else {
            if (this.linkMenuItem != null) {
                this.linkMenuItem.setEnabled(true);
            }

            if (this.deleteMenuItem != null) {
                if (hasTwoPanes()) {
                    this.deleteMenuItem.setIcon(R.drawable.ic_delete_blue_selector);
                } else {
                    this.deleteMenuItem.setIcon(R.drawable.ic_delete_selector);
                }

                // Outside edit mode, delete is enabled only when the list has rows; with 0 rows it
                // stays disabled.
                this.deleteMenuItem.setEnabled(adapter.getCount() > 0);
            }

            if (this.linkTextView != null) {
                this.linkTextView.setEnabled(true);
            }

            if (this.deleteImageView != null) {
                if (hasTwoPanes()) {
                    this.deleteImageView.setImageResource(R.drawable.ic_delete_blue_selector);
                } else {
                    this.deleteImageView.setImageResource(R.drawable.ic_delete_selector);
                }
                this.deleteImageView.setEnabled(adapter.getCount() > 0);
            }
        }
    }

    /**
     * Sets up the targets list adapter
     */
    private void setupTargetList() {
        app();
        // Falls back to an empty array when the contact has no linked-target holder or it holds no
        // array, so the adapter never gets null.
        Target[] targets = contact.getLinkedTargets() != null &&
                contact.getLinkedTargets().getTargets() != null ?
                contact.getLinkedTargets().getTargets() : new Target[0];

        TargetsListAdapter adapter = new TargetsListAdapter(getActivity(), targets, false, null);
        adapter.setInteractionListener(new TargetsListAdapter.OnAdapterInteractionListener() {
            @Override
            public void onItemClick(final int position) {
                ViewUtils.endSearchAndHideKeyboard(getActivity(), menu);
            }

            @Override
            public void onDeleteClick(int position, Target target) {
                // Not used here
            }

            @Override
            public void onFavoriteClick(Target target) {
                // Not used here
            }
        });

        // Selection mode and saved ids are set before the adapter is attached, so restored rows
        // appear checked from the first draw.
        if (this.editIsEnabled) {
            adapter.setSelectionMode(true);
            adapter.setSelectedIds(this.selectedUnlinkTargetIds);
            listView.setAdapter(adapter);

            setEditMode(true);
        } else {
            listView.setAdapter(adapter);
            setEditMode(false);
        }

        // Needs getView(), so this must run after onCreateView; the text set here replaces the
        // two-pane empty message that bindViews set earlier.
        TextView emptyTextView = (TextView) getView().findViewById(R.id.empty_tv);
        emptyTextView.setText(localStorageManager.getStringAt(R.string.no_targets_available));
        emptyTextView.setOnTouchListener(touchListener);

        if (targets.length == 0) {
            listView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views
     */
    private void bindViews(View v) {
        app();
        // Two-pane layouts show an in-view title bar whose link text and delete icon stand in for
        // the options menu items.
        if (hasTwoPanes()) {
            View lightContainerView = v.findViewById(R.id.light_view_container);
            lightContainerView.setVisibility(View.VISIBLE);
            lightContainerView.setOnTouchListener(touchListener);

            ((TextView) v.findViewById(R.id.titlebar_title_tv)).setText(localStorageManager.getStringAt(R.string.linked_targets));
            ((TextView) v.findViewById(R.id.empty_tv)).setText(localStorageManager.getStringAt(R.string.no_linked_targets));

            linkTextView = (TextView) v.findViewById(R.id.action_link);
            linkTextView.setText(localStorageManager.getStringAt(R.string.action_link_targets));
            linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callbacks != null) {
                        callbacks.onLinkRequested(contact);
                    }
                }
            });
            linkTextView.setOnTouchListener(touchListener);

            deleteImageView = (ImageView) v.findViewById(R.id.action_unlink);
            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteClicked();
                }
            });
            deleteImageView.setOnTouchListener(touchListener);
        }

        listView = (ListView) v.findViewById(R.id.list_view);
        listView.setOnTouchListener(touchListener);
    }
}
