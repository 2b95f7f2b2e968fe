/*
 * Shows the detail screen for one saved target (a job, company or contact) by starting three
 * separate REST loads: the detail record, suggested contacts and similar jobs. Each load runs on
 * the io scheduler and delivers on the main thread, and its disposable is registered through
 * addDisposable. The three responses can arrive in any order, so they meet in shared fields:
 * targetDetail, suggestedContacts, similarUserJobs, the two loaded flags and the two contact
 * counts. Whichever response lands later combines its data with the earlier one before the badges
 * and counts are written. A subclass inflates the layout and must call bindViews before any bind
 * path runs. Status changes go through a sequenced picker dialog and an update that is rolled back
 * if it fails. Deletion goes through a confirmation dialog, and both report to the host activity
 * through TargetDetailFragmentCallbacks.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Mail;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetCompany;
import com.garlenor.searchlight.dto.TargetContact;
import com.garlenor.searchlight.dto.TargetDetailBase;
import com.garlenor.searchlight.dto.TargetJob;
import com.garlenor.searchlight.dto.TargetSimilerUserJobs;
import com.garlenor.searchlight.dto.TargetStatus;
import com.garlenor.searchlight.dto.TargetSuggestedContact;
import com.garlenor.searchlight.dto.TargetValueAndSequence;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TextDrawable;
import com.garlenor.searchlight.views.MuseoSansTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Abstract base for the target detail screens. bindTargetDetail and updateJobsSection use the view
 * fields without null checks, so the subclass must have passed its root view to bindViews before
 * the first bind or load result arrives.
 */
public abstract class TargetDetailFragment extends BaseFragment {
    /**
     * Set in onAttach by casting the host activity and cleared in onDetach. Click handlers and
     * request callbacks test it for null, so responses that arrive after detach do not reach the
     * activity.
     */
    protected TargetDetailFragmentCallbacks callbacks;
    /**
     * The summary record read from the "target" argument. updateTargetStatus and bindTargetDetail
     * change its status and status key in place, and that mutated object is what callbacks
     * receive.
     */
    protected Target target;
    /**
     * The full record from the server or from saved state. If the user opens notes or contacts
     * before the load finishes, it is replaced by an empty subtype that carries only the
     * identifiers copied from target.
     */
    protected TargetDetailBase targetDetail;
    /**
     * The last non-null similar-jobs response. A null response keeps the previous value, and
     * updateJobsSection derives userJobsCount from this field.
     */
    protected TargetSimilerUserJobs similarUserJobs;
    /**
     * Holds suggested contacts only when they arrive before targetDetail exists. bindTargetDetail
     * and openContactsList attach it to the detail afterwards.
     */
    private TargetSuggestedContact suggestedContacts;
    protected TextView statusText;
    protected View companyJobsContainer;
    protected TextView companyJobsCountText;
    protected View jobsOfferingsView;
    protected TextView jobsCountText;
    protected ProgressBar suggestedContactsProgress;
    protected ProgressBar jobsProgress;
    protected TextView contactsCountText;
    /**
     * Number of contacts who can help, taken from the detail. It is added to suggestedContactCount
     * to form the contacts badge.
     */
    int helpContactCount;
    /**
     * Number of suggested contacts. It is set by whichever of the detail or the suggestions
     * response is processed last, and onActivityCreated resets it before a full reload.
     */
    int suggestedContactCount;
    protected View sentMessagesView;
    protected View sentMessagesContainer;
    protected TextView notesCountText;
    protected View jobsSectionView;
    protected TextView sentMessagesCountText;
    protected TextView jobsAtCompanyText;
    protected View contactsView;
    protected View suggestedContactsView;
    protected View companyJobsView;
    /**
     * Size of the similar user job list. It must be above zero before openCompanyJobs opens the
     * list.
     */
    private int userJobsCount;
    /**
     * Kept in a field so the dialog's own OK and Cancel listeners can close it.
     */
    private AlertDialog deleteDialog;
    /**
     * Built in bindViews and used as the delete menu icon in onCreateOptionsMenu.
     */
    private TextDrawable trashIcon;

    /**
     * Called from both onAttach and onCreate, so target is already set before onActivityCreated
     * starts any load.
     */
    protected void loadTargetFromArguments() {
        if (getArguments() != null) {
            target = getArguments().getParcelable("target");
        }
    }

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    /**
     * True while a detail request is outstanding. onPause reads it to hide the activity progress,
     * and each outcome of the request clears it.
     */
    private boolean loadingDetails = false;

    /**
     * Set when refresh runs while the fragment is not added. onActivityCreated then reloads
     * everything even if a detail is already held, and clears the flag.
     */
    private boolean pendingReload;
    /**
     * Becomes true once the similar-jobs request ends, whether it succeeds or fails. Until then
     * job counts are not written and taps on the job rows do nothing.
     */
    boolean similarJobsLoaded;
    protected ProgressBar similarJobsProgress;
    /**
     * Becomes true once the suggested-contacts request ends, on success or error. It decides
     * whether bindTargetDetail shows the combined badge or a spinner, and whether a tap opens the
     * contacts list.
     */
    boolean suggestedContactsLoaded;
    @Inject
    FireBaseTrackingImpl trackingManager;

    public Target getTarget() {
        return target;
    }

    /**
     * Shows progress and requests the detail from the endpoint that matches the target type. The
     * three branches differ only in the call: on a value they store it, bind it and clear
     * progress; on an error they offer a retry dialog.
     */
    protected void loadTargetDetail() {
        showActivityProgress();
        loadingDetails = true;

        if (target.isJob()) {
            restManager.getTargetJob(target.getTargetId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<TargetDetailBase>() {
                @Override
                protected void onSuccess() { }

                @Override
                protected void onValue(TargetDetailBase value) {
                    // Stored before binding because bindTargetDetail reads the field rather than a
                    // parameter.
                    targetDetail = value;
                    bindTargetDetail();
                    hideActivityProgress();
                    loadingDetails = false;
                }

                @Override
                protected void onRetrofitError(RetrofitException exception) {
                    hideActivityProgress();
                    loadingDetails = false;
                    if(target.isJob())
                        ((MainActivity) getActivity()).setTutorialVisible(true);

                    // The retry runnable calls loadTargetDetail again, which shows progress and
                    // subscribes anew. The null third argument supplies no second action.
                    showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_target_details)
                            , new Runnable() {
                                @Override
                                public void run() {
                                    loadTargetDetail();
                                }
                            }, null);

                }

                @Override
                protected void onSubscribed(Disposable d) {
                    // Registering the disposable lets the base fragment dispose of the request
                    // along with its other subscriptions.
                    addDisposable(d);
                }
            });
        } else if (target.isCompany()) {
            // Company branch, handled the same way as the job branch.
            restManager.getCompanyDetails(target.getTargetId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<TargetDetailBase>() {
                @Override
                protected void onSuccess() { }

                @Override
                protected void onValue(TargetDetailBase value) {
                    targetDetail = value;
                    bindTargetDetail();
                    hideActivityProgress();
                    loadingDetails = false;
                }

                @Override
                protected void onRetrofitError(RetrofitException exception) {
                    hideActivityProgress();
                    loadingDetails = false;
                    if(target.isJob())
                        ((MainActivity) getActivity()).setTutorialVisible(true);

                    showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_target_details)
                            , new Runnable() {
                                @Override
                                public void run() {
                                    loadTargetDetail();
                                }
                            }, null);
                }

                @Override
                protected void onSubscribed(Disposable d) {
                    addDisposable(d);
                }
            });
        } else if (target.isContact()) {
            // Contact branch, handled the same way as the job branch.
            restManager.getTargetContact(target.getTargetId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<TargetDetailBase>() {
                @Override
                protected void onSuccess() { }

                @Override
                protected void onValue(TargetDetailBase value) {
                    targetDetail = value;
                    bindTargetDetail();
                    hideActivityProgress();
                    loadingDetails = false;
                }

                @Override
                protected void onRetrofitError(RetrofitException exception) {
                    hideActivityProgress();
                    loadingDetails = false;
                    if(target.isJob())
                        ((MainActivity) getActivity()).setTutorialVisible(true);

                    showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_target_details)
                            , new Runnable() {
                                @Override
                                public void run() {
                                    loadTargetDetail();
                                }
                            }, null);
                }

                @Override
                protected void onSubscribed(Disposable d) {
                    addDisposable(d);
                }
            });
        }
    }

    /**
     * Clears both job counts and shows both spinners, then requests similar jobs. On completion,
     * whether a value or an error, the counts are first set to "0". updateJobsSection then
     * overwrites them with the real count, because similarJobsLoaded is already true. For example,
     * a response holding 3 jobs shows "0" and then "3".
     */
    protected void loadSimilarJobs() {
        if(jobsCountText != null)
            jobsCountText.setText("");
        if (companyJobsCountText != null) {
            companyJobsCountText.setText("");
        }
        if(similarJobsProgress != null)
            similarJobsProgress.setVisibility(View.VISIBLE);
        if(jobsProgress != null)
            jobsProgress.setVisibility(View.VISIBLE);

        // Passes "similarjobs" as the second argument of the request.
        restManager.getSimilarUserJobs(target.getTargetId(), "similarjobs").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<TargetSimilerUserJobs>() {

            @Override
            protected void onSuccess() { }

            @Override
            protected void onValue(TargetSimilerUserJobs userJobs) {
                // Must be set before updateJobsSection runs, since that method writes counts only
                // when this flag is true.
                similarJobsLoaded = true;
                if(similarJobsProgress != null)
                    similarJobsProgress.setVisibility(View.GONE);
                if(jobsProgress != null)
                    jobsProgress.setVisibility(View.GONE);

                if(jobsCountText != null) {
                    jobsCountText.setText("0");
                }

                if (companyJobsCountText != null) {
                    companyJobsCountText.setText("0");
                }

                //check if userJobs is null
                if(userJobs != null){
                    similarUserJobs = userJobs;
                }

                // updateJobsSection recomputes this value from similarUserJobs. After a null
                // response, the count shown therefore comes from the list kept earlier, if there
                // is one.
                userJobsCount = userJobs != null && userJobs.getUserJobs() != null && userJobs.getUserJobs().getUserJobs() != null
                        ? userJobs.getUserJobs().getUserJobs().size() : 0;

                updateJobsSection();
            }

            @Override
            protected void onRetrofitError(RetrofitException e) {
                // The loaded flag is still set so the rows accept taps. openCompanyJobs also needs
                // a positive count and a non-null list before it opens anything.
                userJobsCount = 0;
                similarJobsLoaded = true;
                if(jobsCountText != null)
                    jobsCountText.setText("0");

                if (companyJobsCountText != null)
                    companyJobsCountText.setText("0");

                updateJobsSection();

                if(similarJobsProgress != null)
                    similarJobsProgress.setVisibility(View.GONE);
                if(jobsProgress != null)
                    jobsProgress.setVisibility(View.GONE);
            }

            @Override
            protected void onSubscribed(Disposable d) {
                addDisposable(d);
            }

        });
    }

    /**
     * Returns null before a target is known; otherwise it returns the target's title.
     */
    @Override
    public String getScreenName() {
        if(target == null)
            return null;

        return target.getTargetTitle();
    }

    /**
     * Shows the contacts spinner, clears the badge and requests suggested contacts. The result is
     * handled in one of two ways, depending on whether targetDetail has already arrived.
     */
    protected void loadSuggestedContacts() {

        if(suggestedContactsProgress != null)
            suggestedContactsProgress.setVisibility(View.VISIBLE);
        if(contactsCountText != null)
            contactsCountText.setText("");

        restManager.getSuggestedContact(target.getTargetId(), "suggestedcontacts").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<TargetSuggestedContact>() {

            @Override
            protected void onSuccess() { }

            @Override
            protected void onValue(TargetSuggestedContact targetSuggestedContact) {
                // Set first so a later bindTargetDetail shows the combined count instead of a
                // spinner.
                suggestedContactsLoaded = true;
                if(suggestedContactsProgress != null)
                    suggestedContactsProgress.setVisibility(View.GONE);
                // since we are considering this as a success case we will update the targetsuggestedcontact count
                if(targetDetail!=null){
                    if(targetSuggestedContact!=null){
                        if(targetDetail!=null) {
                            // targetdetail will override the previous assigned suggested contact in target detail
                            targetDetail.setSuggestedContacts(targetSuggestedContact);
                        }
                    }
                    // count the suggested contacts now held by the target detail
                    suggestedContactCount = targetDetail!=null ? targetDetail.getSuggestedContacts() != null && targetDetail.getSuggestedContacts().getSuggestedContacts() != null &&
                            targetDetail.getSuggestedContacts().getSuggestedContacts().getUserContactList() != null ?
                            targetDetail.getSuggestedContacts().getSuggestedContacts().getSize() : 0 : 0;

                    // show the combined contact count in the connection label
                    if(contactsCountText!= null)
                        contactsCountText.setText(helpContactCount + suggestedContactCount > 0 ? String.valueOf(
                                helpContactCount + suggestedContactCount) : "0");


                } else {
                    // once suggested contacts get loaded save it in a variable suggested contacts
                    if(targetSuggestedContact!=null) {
                        // When the detail is not yet present, the response is kept in the field
                        // and counted by the size of its user contact list. bindTargetDetail
                        // attaches it later and recomputes the combined badge. Until then the
                        // badge shows the suggestions alone.
                        suggestedContacts = targetSuggestedContact;
                        suggestedContactCount = suggestedContacts.getSuggestedContacts() != null &&
                                suggestedContacts.getSuggestedContacts() != null && suggestedContacts.getSuggestedContacts().getUserContactList() != null ?
                                suggestedContacts.getSuggestedContacts().getUserContactList().size() :0;
                    }
                    // after checking count display the count in connection icon
                    if(suggestedContactCount>0){
                        // With a null response, suggestedContactCount keeps whatever value it
                        // already had.
                        contactsCountText.setText(""+suggestedContactCount);
                    } else{
                        contactsCountText.setText("0");
                    }

                }

            }

            @Override
            protected void onRetrofitError(RetrofitException e) {
                // The loaded flag is still set, so the contacts list can open using whatever
                // contacts the detail holds.
                suggestedContactsLoaded = true;
                if(suggestedContactsProgress != null)
                    suggestedContactsProgress.setVisibility(View.GONE);

                // When the detail is known, the badge shows the help contacts if there are any.
                // Otherwise it shows any suggestion count computed earlier: 0 help contacts and 4
                // earlier suggestions read "4", and 0 and 0 read "0".
                if(targetDetail!=null){
                    if(contactsCountText!= null){
                        if(helpContactCount>0)
                            contactsCountText.setText(String.valueOf(helpContactCount));
                        else
                            contactsCountText.setText(helpContactCount + suggestedContactCount > 0 ? String.valueOf(
                                    helpContactCount + suggestedContactCount) : "0");
                    }
                } else {
                    contactsCountText.setText("0");
                }
            }

            @Override
            protected void onSubscribed(Disposable d) {
                addDisposable(d);
            }

        });
    }

    /**
     * Clears both loaded flags so the bind paths show spinners until new results arrive. If the
     * fragment is not added, the three loads are deferred to onActivityCreated through
     * pendingReload.
     */
    public void refresh() {
        suggestedContactsLoaded = false;
        similarJobsLoaded = false;
        if (isAdded()) {
            loadTargetDetail();
            loadSuggestedContacts();
            loadSimilarJobs();
        } else {
            pendingReload = true;
        }
    }

    /**
     * Either rebinds an existing detail (from a retained instance or saved state) or starts all
     * three loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the key written by onSaveInstanceState.
        if (savedInstanceState != null) {
            targetDetail = savedInstanceState.getParcelable("targetDetail");
        }

        // Show the existing detail unless a reload is pending; otherwise load everything again
        if ((targetDetail != null) && (!pendingReload)) {
            bindTargetDetail();
        } else {
            // Resets the flags and counts because the instance is retained, so values from an
            // earlier pass would otherwise leak into the combined contacts badge.
            suggestedContactsLoaded = false;
            similarJobsLoaded = false;
            pendingReload = false;
            helpContactCount=0;
            suggestedContactCount=0;
            loadTargetDetail();
            loadSuggestedContacts();
            loadSimilarJobs();
        }
    }

    /**
     * Assumes the host activity implements TargetDetailFragmentCallbacks; if it does not, the cast
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        loadTargetFromArguments();

        callbacks = (TargetDetailFragmentCallbacks) activity;
    }

    /**
     * Injection must come first because the next line uses trackingManager. setRetainInstance
     * keeps the fields across configuration changes, which lets onActivityCreated rebind without
     * fetching again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(SearchlightApplication.appComponent);
        trackingManager.trackScreen(getActivity(),"Target Detail Screen");

        setRetainInstance(true);

        loadTargetFromArguments();

        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    /**
     * Adds the delete action only in single-pane mode. The trash icon comes from bindViews, so it
     * is set only if that ran first.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!hasTwoPanes()) {
            inflater.inflate(R.menu.delete_target, menu);
            menu.findItem(R.id.action_delete).setTitle(localStorageManager.getStringAt(R.string.action_delete_target)).setIcon(trashIcon);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Asks the host to refresh its toolbar and drops the callbacks reference. Request callbacks
     * that arrive later then skip their notifications.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((MainActivity) getActivity()).refreshToolbar();
        callbacks = null;
    }

    /**
     * The delete action opens the confirmation dialog with the target's position in the list,
     * which is passed on to onTargetDeleted.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            //open delete dialog
            showDeleteDialog(target.getListPosition(), target);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress indicator if the detail load is still running. The load hides it again
     * itself when it ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadingDetails) {
            hideActivityProgress();
        }
    }

    /**
     * Saves the detail so onActivityCreated can rebind it without a network call.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (targetDetail != null) {
            outState.putParcelable("targetDetail", targetDetail);
        }
    }

    /**
     * Fills the shared views from targetDetail: the jobs section, contacts visibility and badge,
     * notes count, sent messages and status label. It can run before or after the other two loads,
     * so the loaded flags decide whether each section shows a spinner or a count.
     */
    protected void bindTargetDetail() {

        // updateJobsSection is called on both branches and again below; each call recomputes the
        // count and resets the row listeners.
        if(similarJobsLoaded){
            updateJobsSection();
            similarJobsProgress.setVisibility(View.GONE);
            jobsProgress.setVisibility(View.GONE);
        } else {
            similarJobsProgress.setVisibility(View.VISIBLE);
            jobsProgress.setVisibility(View.VISIBLE);
            updateJobsSection();
        }

        if(target.isJob()){
            ((MainActivity) getActivity()).setTutorialVisible(true);
        }

        updateJobsSection();

        // Both contacts sections appear only when the configuration bundle enables the
        // suggested-contact service.
        contactsView.setVisibility(getSearchlightApp().getConfigurationBundle().isSuggestedContactService() ? View.VISIBLE : View.GONE);
        suggestedContactsView.setVisibility(getSearchlightApp().getConfigurationBundle().isSuggestedContactService() ? View.VISIBLE : View.GONE);

        // Counts the contacts who can help, or 0 when the detail or its list is missing.
        helpContactCount = targetDetail!=null && targetDetail.getContactsWhoCanHelp() != null ?
                targetDetail.getContactsWhoCanHelp().getSize() : 0;
        // These counts replace the ones the suggested-contacts response may already have set,
        // because the details now hold the attached list (suggestions that came first are attached
        // here).
        if (targetDetail != null && targetDetail.getSuggestedContacts() == null && suggestedContacts != null) {
            // Suggestions that arrived before the detail are attached here, but only if the detail
            // does not already carry suggestions of its own.
            targetDetail.setSuggestedContacts(suggestedContacts);
        }
        // Recounted from the detail with getSize, replacing any count the suggestions response set
        // before the detail arrived.
        suggestedContactCount = targetDetail!=null && targetDetail.getSuggestedContacts() != null &&
                targetDetail.getSuggestedContacts().getSuggestedContacts() != null ?
                targetDetail.getSuggestedContacts().getSuggestedContacts().getSize() : 0;

        // For example, 2 help contacts and 0 suggestions read "2". The spinner stays visible until
        // the suggestions request ends.
        if (suggestedContactsLoaded) {
            // show the combined contact count once suggested contacts have loaded
            contactsCountText.setText(helpContactCount + suggestedContactCount > 0 ? String.valueOf(
                    helpContactCount + suggestedContactCount) : "0");
            suggestedContactsProgress.setVisibility(View.GONE);
        } else {
            suggestedContactsProgress.setVisibility(View.VISIBLE);
        }

        // The notes count is the length of the notes array, or 0 when any level of it is missing.
        final int notesCount = targetDetail!=null && targetDetail.getNotes() != null && targetDetail.getNotes().getNotes() != null ?
                targetDetail.getNotes().getNotes().length : 0;
        notesCountText.setText(notesCount > 0 ? String.valueOf(notesCount) : "0");

        // Without a detail, the status label and sent messages are left unchanged.
        if(targetDetail!=null) {
            // find the status key matching the target's current status value
            HashMap<String, TargetValueAndSequence> targetStatus = new HashMap<>();
            // For contacts, the sent-messages row and its count are shown only when there is at
            // least one message. Otherwise their visibility stays as the layout set it.
            if (target.isContact()) {
                targetStatus = targetDetail.getTargetContactStatusNew();
                final TargetContact contact = (TargetContact) targetDetail;
                int sentMessagesCount = contact.getSentMessages() != null ? contact.getSentMessages().getSize() : 0;
                if (sentMessagesCount > 0) {
                    sentMessagesView.setVisibility(View.VISIBLE);
                    sentMessagesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openSentMessages(contact);
                        }
                    });
                    sentMessagesCountText.setText(String.valueOf(sentMessagesCount));
                    sentMessagesContainer.setVisibility(View.VISIBLE);
                }
            } else if (target.isJob()) {
                targetStatus = targetDetail.getTargetJobStatusNew();
            } else if (target.isCompany()) {
                targetStatus = targetDetail.getTargetCompanyStatusNew();
            }
            if (targetStatus != null) {
                // Finds the key whose value equals the target's current status value and stores it
                // on the target. If several keys share that value, the last one visited wins, and
                // HashMap iteration order is unspecified. requireNonNull throws if a key maps to
                // null.
                for (String targetSatusKey : targetStatus.keySet()) {
                    if (target.getTargetStatus().equals(Objects.requireNonNull(targetStatus.get(targetSatusKey)).getValue())) {
                        target.setTargetStatusKey(targetSatusKey);
                    }
                }
            }
            // Uses the key just found to show that status's value on the label.
            refreshStatusLabel();
        }
    }

    /**
     * Looks up the shared views in the subclass's root view, wires the click handlers, builds the
     * trash icon and sets the section labels to strings from localStorageManager. It must run
     * before any bind or load result uses these views.
     */
    protected void bindViews(View rootView) {
        rootView.findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusDialog();
            }
        });

        statusText = rootView.findViewById(R.id.status);

        companyJobsView = rootView.findViewById(R.id.layout_company_jobs);
        companyJobsCountText = rootView.findViewById(R.id.tv_jobs_count_at_company);
        companyJobsContainer = rootView.findViewById(R.id.layout_c_jobs_container);
        similarJobsProgress = rootView.findViewById(R.id.c_jobs_progress);

        contactsView = rootView.findViewById(R.id.layout_help_contacts);
        suggestedContactsView = rootView.findViewById(R.id.layout_s_contacts_container);
        // A tap is tracked every time, but the list opens only after the suggestions request has
        // ended.
        contactsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackingManager.trackEvent("Target","Target_View_Connection","TR_Target_Viewed_Connections");
                if (suggestedContactsLoaded) {
                    openContactsList();
                }

            }
        });
        contactsCountText = rootView.findViewById(R.id.contacts_count_text);
        suggestedContactsProgress = rootView.findViewById(R.id.s_contacts_progress);

        View notesView = rootView.findViewById(R.id.layout_notes);
        // Needs callbacks. If no detail exists yet, an empty subtype matching the target type is
        // created so the notes screen still gets the identifiers. The id, type, status and status
        // key are copied from target, with null strings replaced by "".
        notesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    trackingManager.trackEvent("Target","Target_Notes_and_Reminder","TR_Target_Notes_and_Reminder");
                    if(targetDetail == null) {
                        if (target.isJob())
                            targetDetail = new TargetJob();
                        else if (target.isCompany())
                            targetDetail = new TargetCompany();
                        else if (target.isContact())
                            targetDetail = new TargetContact();
                    }

                    if(targetDetail != null && target != null) {
                        targetDetail.setTargetId(target.getTargetId());
                        targetDetail.setTargetTypeMasterId(target.getTargetTypeMasterId());
                        targetDetail.setTargetType(target.getTargetType() == null ? "" : target.getTargetType());
                        targetDetail.setTargetStatus(target.getTargetStatus() == null ? "" : target.getTargetStatus());
                        targetDetail.setTargetStatusKey(target.getTargetStatusKey() == null ? "" : target.getTargetStatusKey());
                        callbacks.onNotesRequested(targetDetail.getNotes(), target);
                    }
                }
            }
        });
        notesCountText = rootView.findViewById(R.id.tv_notes_count_);

        sentMessagesView = rootView.findViewById(R.id.layout_sent_message);
        sentMessagesCountText = rootView.findViewById(R.id.sent_messages_text);
        sentMessagesContainer = rootView.findViewById(R.id.layout_sent_messages);

        jobsOfferingsView = rootView.findViewById(R.id.layout_jobs);
        jobsAtCompanyText = rootView.findViewById(R.id.tv_jobs_details);
        jobsCountText = rootView.findViewById(R.id.tv_jobs_count);
        jobsProgress = rootView.findViewById(R.id.jobs_progress);

        jobsSectionView = rootView.findViewById(R.id.job_section);
        // Draws the trash glyph from the icon font in white at 24dp. onCreateOptionsMenu uses it
        // as the delete action icon.
        trashIcon = new TextDrawable(getActivity());
        trashIcon.setTypeface(FontAwesomeManager.getTypeface(getActivity()));
        trashIcon.setText(getActivity().getResources().getString(R.string.fa_trash));
        trashIcon.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        trashIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        trashIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        ((TextView)rootView.findViewById(R.id.tv_status_text)).setText(localStorageManager.getStringAt(R.string.status));
        ((TextView)rootView.findViewById(R.id.tv_job_section_title)).setText(localStorageManager.getStringAt(R.string.action_not_interested));
        ((TextView)rootView.findViewById(R.id.tv_see_job_off)).setText(localStorageManager.getStringAt(R.string.see_job_offerings));
        ((TextView)rootView.findViewById(R.id.tv_layout_title)).setText(localStorageManager.getStringAt(R.string.contacts));
        ((TextView)rootView.findViewById(R.id.tv_layout_notes_title)).setText(localStorageManager.getStringAt(R.string.notes_and_reminders));
        ((TextView)rootView.findViewById(R.id.tv_layout_sentmsg_title)).setText(localStorageManager.getStringAt(R.string.sent_messages));
        ((TextView)rootView.findViewById(R.id.tv_layout_more_title)).setText(localStorageManager.getStringAt(R.string.tips));

        // Opens tips only while a host activity is attached.
        rootView.findViewById(R.id.layout_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callbacks != null)
                    openTips();
            }
        });

        rootView.findViewById(R.id.layout_companny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Opens the job list only when jobs were found and the list is held. It first hides the
     * tutorial and clears the active tour guide. The company name passed along is chosen by target
     * type, falling back to "".
     */
    private void openCompanyJobs() {
        if (userJobsCount > 0 && similarUserJobs != null) {
            trackingManager.trackEvent("Target","Target_On_Job_At_Company_If_Avaliable","TR_Target_On_Job_At_Company_If_Avaliable");
            ((MainActivity) getActivity()).setTutorialVisible(false);
            DashBoardFragment.setActiveTourGuide(null);
            showFragment(TargetJobsListFragment.newInstance(target.isCompany() ? target.getCompanyName() :
                    target.isJob() ? target.getJobCompany() :
                            target.isContact() ? target.getContactCompany() : ""
                    , similarUserJobs));
        }
    }

    /**
     * Opens the contacts list for the detail. If no detail exists, it first builds an empty one
     * from the target's identifiers. Stored suggestions are attached when the detail has none and
     * the stored response has a user contact list.
     */
    private void openContactsList() {
        if (targetDetail == null) {
            if (target.isJob())
                targetDetail = new TargetJob();
            else if (target.isCompany())
                targetDetail = new TargetCompany();
            else if (target.isContact())
                targetDetail = new TargetContact();

            if (target != null) {
                targetDetail.setTargetId(target.getTargetId());
                targetDetail.setTargetTypeMasterId(target.getTargetTypeMasterId());
                targetDetail.setTargetType(target.getTargetType() == null ? "" : target.getTargetType());
                targetDetail.setTargetStatus(target.getTargetStatus() == null ? "" : target.getTargetStatus());
                targetDetail.setTargetStatusKey(target.getTargetStatusKey() == null ? "" : target.getTargetStatusKey());

                if (suggestedContacts != null && suggestedContacts.getSuggestedContacts() != null &&
                        suggestedContacts.getSuggestedContacts().getUserContactList() != null) {
                    targetDetail.setSuggestedContacts(suggestedContacts);
                }
            }
        }

        // Covers a detail that exists but carries no suggestions, such as one created by the notes
        // handler before suggestions arrived.
        if (targetDetail.getSuggestedContacts() == null) {
            if (suggestedContacts != null && suggestedContacts.getSuggestedContacts() != null &&
                    suggestedContacts.getSuggestedContacts().getUserContactList() != null) {
                targetDetail.setSuggestedContacts(suggestedContacts);
            }
        }

        if (targetDetail != null) {
            final TargetContactsListFragment fragment = TargetContactsListFragment.newInstance(targetDetail);
            // Single pane replaces the main container and two panes replace the secondary one. The
            // back stack entry lets Back return to this screen.
            int containerId = !hasTwoPanes() ? R.id.layout_container : R.id.secondary_container;
            getFragmentManager().beginTransaction().replace(containerId, fragment,
                            "TARGET_CONTACTS_LIST_FRAGMENT")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Sorts the contact's sent mails before passing them to the sent-messages screen. This is
     * reached only from the row that bindTargetDetail shows when at least one message exists.
     */
    private void openSentMessages(TargetContact contact) {
        Mail.List sentMessages = contact.getSentMessages();
        sentMessages.sort();
        showFragment(SentMessagesFragment.newInstance(sentMessages.getMails()));
    }

    private void openTips(){
        trackingManager.trackEvent("Target","Target_Viewed_Tips","TR_Target_Viewed_Tips");
        showFragment(TargetTipsFragment.newInstance(target));
    }

    /**
     * Same container choice as openContactsList, and the transaction is added to the back stack so
     * Back returns here.
     */
    protected void showFragment(Fragment targetFragment) {
        int containerId = !hasTwoPanes() ? R.id.layout_container : R.id.secondary_container;
        getFragmentManager().beginTransaction().replace(containerId, targetFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Builds one TargetStatus per key in the status map for the target type, sorts them by
     * TargetStatus's natural order, and finds the current key's index case-insensitively. That
     * index tells the adapter which rows to enable. With no detail, the map stays null and the
     * dialog lists nothing.
     */
    private void showStatusDialog() {

        trackingManager.trackEvent("Target","Target_Status_Drop_Down_Menu_","TR_Target_Status_Drop_Down_Menu");

        final String targetStatus = target.getTargetStatusKey();
        HashMap<String, TargetValueAndSequence> targetStatusNew = null;
        if(targetDetail != null) {
            if (target.isJob()) {
                targetStatusNew = targetDetail.getTargetJobStatusNew();
            } else if (target.isCompany()) {
                targetStatusNew = targetDetail.getTargetCompanyStatusNew();
            } else if (target.isContact()) {
                targetStatusNew = targetDetail.getTargetContactStatusNew();
            } else {
                return;
            }
        }

        final ArrayList<TargetStatus> statuses = new ArrayList<TargetStatus>();

        if(targetStatusNew != null) {
            for (String statusKey : targetStatusNew.keySet()){
                statuses.add(new TargetStatus(targetStatusNew.get(statusKey).getValue(), targetStatusNew.get(statusKey).getSequenceNumber(), statusKey, true));
            }
        }
        Collections.sort(statuses);
        // Stays 0 when the current key is absent, so the first two rows are enabled.
        int targetStatusSequence = 0;
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getTargetStatusKey().equalsIgnoreCase(targetStatus)) {
                targetStatusSequence = i;
                break;
            }
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(localStorageManager.getStringAt(R.string.status));
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);
        UsersAdapter adapter = new UsersAdapter(getActivity(), statuses,targetStatusSequence);
        // The tapped index refers to the sorted list, so the key sent is the one shown on that
        // row.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {

                updateTargetStatus(statuses.get(index).getTargetStatusKey());
            }
        });
        builder.show();
    }

    /**
     * Recomputes the job count from similarUserJobs. For companies it shows the company jobs row.
     * For other target types it shows the job offerings row only when the configuration enables
     * the automated service. Counts are written only after the similar-jobs request has ended;
     * before that the text stays "" as loadSimilarJobs left it.
     */
    private void updateJobsSection() {

        userJobsCount = similarUserJobs != null && similarUserJobs.getUserJobs() != null && similarUserJobs.getUserJobs().getUserJobs() != null ?
                similarUserJobs.getUserJobs().getUserJobs().size() : 0;
        if (target.isCompany()) {

            companyJobsView.setVisibility(View.VISIBLE);
            companyJobsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (similarJobsLoaded)
                        openCompanyJobs();
                }
            });

            if (similarJobsLoaded) {
                companyJobsCountText.setText(String.valueOf(userJobsCount));
            }

            companyJobsContainer.setVisibility(View.VISIBLE);

        } else {
            if (getSearchlightApp().getConfigurationBundle().isAutomatedService()) {
                jobsOfferingsView.setVisibility(View.VISIBLE);
                jobsOfferingsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (similarJobsLoaded)
                            openCompanyJobs();
                    }
                });
                // The label names the contact's company for contacts and the job's company
                // otherwise.
                jobsAtCompanyText.setText(String.format(localStorageManager.getStringAt(R.string.jobs_at_company_format)
                        , target.isContact() ? target.getContactCompany() : target.getJobCompany()));
                if (similarJobsLoaded) {
                    jobsCountText.setText(String.valueOf(userJobsCount));
                }
                jobsSectionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the status on the target before the request is sent. The previous key and its value
     * are kept first; statusValueFor runs before the key changes, so it reads the old key. The new
     * key is written as both status and key. On success the label and the host are updated; on
     * error both fields are restored and a toast is shown.
     */
    private void updateTargetStatus(final String targetStatusId) {
        final String model = statusValueFor(target.getTargetStatusKey());
        final String modelKey = target.getTargetStatusKey();
        target.setTargetStatus(targetStatusId);
        target.setTargetStatusKey(targetStatusId);

        showActivityProgress();

        // The request body carries only the status, with location set to null.
        Target targetrequest = new Target();
        targetrequest.setLocation(null);
        targetrequest.setTargetStatus(target.getTargetStatus());
        restManager.updateTargetStatus(target.getTargetId(), targetrequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<Response<Void>>() {
                    @Override
                    protected void onSuccess() {
                        // The label is refreshed from the new key before the host is told the
                        // target changed.
                        refreshStatusText(targetStatusId);
                        if (callbacks != null) {
                            callbacks.onTargetStatusChanged(target);
                        }
                        hideActivityProgress();
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        //Restore target if it fails
                        target.setTargetStatus(model);
                        target.setTargetStatusKey(modelKey);
                        hideActivityProgress();
                        showToast(localStorageManager.getStringAt(R.string.unable_to_set_target_status));
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Shows the value for the target's current key using the lookup for its type. An empty key
     * leaves the label as it is. The caller must have a non-null targetDetail.
     */
    private void refreshStatusLabel() {
        if (!StringUtils.isNullOrEmpty(target.getTargetStatusKey())) {
            if (target.isJob()) {
                statusText.setText(targetDetail.getTargetJobStatusValue(target.getTargetStatusKey()));
            } else if (target.isCompany()) {
                statusText.setText(targetDetail.getTargetCompanyStatusValue(target.getTargetStatusKey()));
            } else if (target.isContact()) {
                statusText.setText(targetDetail.getTargetContactStatusValue(target.getTargetStatusKey()));
            }
        }
    }

    /**
     * Sets the label from the chosen key and sends a tracking event. The event label is "TR_" plus
     * the shown text with whitespace turned into underscores, so "On Hold" becomes "TR_On_Hold".
     */
    private void refreshStatusText(String targetStatus) {
        if (targetDetail != null) {
            if (target.isJob()) {
                statusText.setText(targetDetail.getTargetJobStatusValue(targetStatus));
                trackingManager.trackEvent("Target","Target_Status_Changed","TR_" + statusText.getText().toString().replaceAll("\\s","_"));
            } else if (target.isCompany()) {
                statusText.setText(targetDetail.getTargetCompanyStatusValue(targetStatus));
                trackingManager.trackEvent("Target","Target_Status_Changed","TR_" + statusText.getText().toString().replaceAll("\\s","_"));
            } else if (target.isContact()) {
                statusText.setText(targetDetail.getTargetContactStatusValue(targetStatus));
                trackingManager.trackEvent("Target","Target_Status_Changed","TR_" + statusText.getText().toString().replaceAll("\\s","_"));
            }
        }
    }

    /**
     * Returns "" when the argument is empty or there is no detail. Otherwise it returns the value
     * for the target's current key; the argument is used only for the emptiness test.
     */
    private String statusValueFor(String status) {
        if (!StringUtils.isNullOrEmpty(status) && targetDetail != null) {
            if (target.isJob()) {
                return targetDetail.getTargetJobStatusValue(target.getTargetStatusKey());
            } else if (target.isCompany()) {
                return targetDetail.getTargetCompanyStatusValue(target.getTargetStatusKey());
            } else if (target.isContact()) {
                return targetDetail.getTargetContactStatusValue(target.getTargetStatusKey());
            }
        }
        return "";
    }

    /**
     * Renders status rows and enables only the current status and its immediate neighbours in the
     * sorted list. When the current index is 0, rows 0 and 1 are enabled; when it is 3, rows 2 to
     * 4 are. Disabled rows are drawn in a lighter color.
     */
    class UsersAdapter extends ArrayAdapter<TargetStatus> {
        private int selectedPosition = 0;


        /**
         * Passes resource id 0 because getView inflates its own row layout.
         */
        public UsersAdapter(Context context, ArrayList<TargetStatus> targetStatuses,int selectedPosition) {
            super(context, 0, targetStatuses);
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            TargetStatus targetStatus = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.target_status, parent, false);
            }
            // Lookup view for data population
            TextView tvTargetStatus = (MuseoSansTextView) convertView.findViewById(R.id.target_status);
            // Each row's enabled flag is stored on its TargetStatus while the row is drawn, and
            // isEnabled reads it back.
            if(selectedPosition == 0) {
                if (position == 0) {
                    tvTargetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    targetStatus.setEnabledStatus(true);
                }
                else if (position == 1){
                    tvTargetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    targetStatus.setEnabledStatus(true);
                }else {
                    tvTargetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_white));
                    targetStatus.setEnabledStatus(false);
                }
            } else if((selectedPosition-1) == position || (selectedPosition+1) == position || selectedPosition == position) {
                tvTargetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                targetStatus.setEnabledStatus(true);
            }else{
                tvTargetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_white));
                targetStatus.setEnabledStatus(false);
            }
            notifyDataSetChanged();
            // Populate the data into the template view using the data object
            tvTargetStatus.setText(targetStatus.getValue());
            // Return the completed view to render on screen
            return convertView;
        }

        /**
         * Reads the flag that getView set on this row's item, so a row's clickability follows from
         * the last time it was drawn.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItem(position).isEnabledStatus();
        }

    }

    /**
     * Builds a confirmation dialog from a custom layout. It cannot be cancelled from outside, so
     * only its buttons close it. OK tracks the event, starts the delete and closes the dialog. The
     * dialog is shown only if it is not already showing and the activity is not finishing.
     */
    public void showDeleteDialog(final int listPosition, final Target target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_target_dialog, null);

        builder.setView(dialogView);

        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        TextView tvTitle = (MuseoSansTextView) dialogView.findViewById(R.id.tv_alert_title);
        TextView tvMsg = (MuseoSansTextView) dialogView.findViewById(R.id.tv_alert_message);
        // Removing the transformation method shows the button text exactly as given, without the
        // theme's capitalization.
        btnOk.setTransformationMethod(null);
        btnCancel.setTransformationMethod(null);

        btnOk.setText(localStorageManager.getStringAt(R.string.ok));
        btnCancel.setText(localStorageManager.getStringAt(R.string.cancel));
        tvTitle.setText(localStorageManager.getStringAt(R.string.permission_alert));
        tvMsg.setText(localStorageManager.getStringAt(R.string.delete_target_confirmation));

        deleteDialog = builder.create();
        deleteDialog.setCancelable(false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingManager.trackEvent("Target","Delete_Target_Target_Details_screen","TR_Delete_Target_Target_Details_screen");
                deleteTarget(listPosition, target);
                deleteDialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
            }
        });
        if (!deleteDialog.isShowing() && !getActivity().isFinishing()) {
            deleteDialog.show();
        }
    }

    /**
     * Deletes by id, converted to long. On success it reports the list position and this
     * fragment's own target field, not the parameter, to the host. On error it shows a toast and
     * leaves the screen as it is.
     */
    public void deleteTarget(final int listPosition, final Target target) {
        showActivityProgress();

        restManager.deleteTarget((long) target.getTargetId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<Response<Void>>() {
                    @Override
                    protected void onSuccess() {
                        hideActivityProgress();
                        if (callbacks != null) {
                            callbacks.onTargetDeleted(listPosition, TargetDetailFragment.this.target);
                        }
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        hideActivityProgress();
                        showToast(localStorageManager.getStringAt(R.string.unable_to_update_target));
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type. This class calls
     * onTargetStatusChanged after a successful status update, onNotesRequested from the notes row
     * and onTargetDeleted after a successful delete.
     */
    public interface TargetDetailFragmentCallbacks {
        void onTargetStatusChanged(Target target);

        void onNotesRequested(Note.List notes, Target target);

        void onTargetUpdated(Target newTarget);

        void onTargetViewed(Target target);

        void onTargetDeleted(int listPosition, Target target);

        void onViewFullDescription(Target target);
    }



}
