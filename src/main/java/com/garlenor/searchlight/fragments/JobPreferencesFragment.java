/*
 * Edits job search preferences in an alert dialog: restManager fetches them, bindPreferences
 * copies them into the views, listeners write each change straight into the shared JobPreferences
 * object, and savePreferences sends it back. bindProgressView must run first, since it looks up
 * every view, wires the listeners and creates the industries, jobTitles and skills lists that the
 * adapters share. Each add or delete changes a list and then copies it into preferences through
 * saveIndustries, saveJobTitles or saveSkills. Keyword search mode hides many sections and clears
 * several hidden fields before saving. A save in flight is kept in saved state and resent after
 * recreation.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.JobPreferencesActivity;
import com.garlenor.searchlight.adapters.IndustryAdapter;
import com.garlenor.searchlight.adapters.JobTitleAdapter;
import com.garlenor.searchlight.adapters.ProfileAutoAdapter;
import com.garlenor.searchlight.adapters.SkillAdapter;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.EducationValueAndSequence;
import com.garlenor.searchlight.dto.JobPreferences;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.LockableScrollView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Fragment class that handles display and updates for setting the user's job preferences.
 */
public class JobPreferencesFragment extends SearchlightDialogFragment implements IndustryAdapter
        .OnIndustryDelete, JobTitleAdapter.OnJobTitleDelete, SkillAdapter.OnSkillDelete {

    /**
     * Callbacks that the hosting activity should implement. Allows the activity to perform actions
     * when saving / cancelling
     */
    public interface JobPreferencesCallbacks {
        /**
         * Invoked from cancelDialog after any dismissal it performs. That covers the negative
         * dialog button, onCancelClicked and the Cancel action of the alert shown when loading
         * preferences fails.
         */
        void onCancelled();

        /**
         * Invoked only from the save request's success handler, right after setSaving(false); a
         * failed save leaves the dialog open and never reaches this.
         */
        void onSaved();

        /**
         * Receives true once validation has passed and the save request is about to be sent. It
         * receives false when that request succeeds or fails, and is not called at all when
         * validation rejects the input.
         */
        void setSaving(boolean isSaving);
    }

    /**
     * Host activity cast in onAttach and set to null in onDetach. Every use is null-checked
     * because save and load results are delivered asynchronously and may arrive after the fragment
     * has detached.
     */
    private JobPreferencesCallbacks callbacks;

    /**
     * Attached to the industry, job title and skill inputs in bindProgressView. Only the search
     * IME action is consumed: it hides the keyboard and opens the suggestion dropdown when the
     * typed text is long enough. Returning false for any other action lets the default editor
     * handling run.
     */
    protected TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard();
                        showDropdownIfLongEnough((AutoCompleteTextView) v);
                        return true;
                    }
                    return false;
                }
            };

    /**
     * Entry point for bootstrapping the setting of the user's preferences.
     *
     * @return An instance of this fragment
     */
    public static JobPreferencesFragment newInstance() {
        // Takes no arguments; all state comes either from the server in loadPreferences or from
        // the saved instance state in onActivityCreated.
        return new JobPreferencesFragment();
    }

    /**
     * Relies on bindProgressView having already run from onCreateDialog or onCreateView, then
     * either restores or fetches preferences and fills the views. The order matters: preferences
     * are bound before a restored save is re-run, since savePreferences reads both preferences and
     * the bound views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            preferences = savedInstanceState.getParcelable(KEY_JOB_PREFERENCES);
            // The positive button may not exist yet (the dialog is not shown). In that case onShow
            // enables it later if preferences were restored.
            setPositiveEnabled(preferences != null);

            // The key is written by onSaveInstanceState only while a save request was pending, and
            // a missing key yields false. So this becomes true only when the fragment was
            // recreated mid-save.
            doSearchOnRestore = savedInstanceState.getBoolean(KEY_JOB_PREFERENCES_SEARCH);
            // Defaults to 0 when absent; onSaveInstanceState writes -1 when none of the industry,
            // job title or location inputs had focus.
            focusedField = savedInstanceState.getInt(KEY_FOCUSED_FIELD, 0);
        }

        // Null here means either a first start or a state saved before the initial load finished,
        // since preferences are only written to the bundle once non-null.
        if (preferences == null) {
            loadPreferences();
        } else {
            bindPreferences();
        }

        // Re-sends the save that was interrupted by recreation, passing the stored dialog field so
        // that a successful result dismisses it.
        if (doSearchOnRestore) {
            savePreferences(dialog);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement JobPreferencesCallbacks, so the contract fails early rather than on the first
        // save.
        callbacks = (JobPreferencesCallbacks) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills restManager, localStorage and tracker, which onCreateDialog and
        // onCreateView use at once, so it has to happen here ahead of those callbacks.
        getApp().getAppComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before anything reads it. It makes onCreateView return the superclass view, and
        // makes setSaveEnabled, setPositiveEnabled, showLoading and hideLoading act on the dialog
        // buttons instead of the JobPreferencesActivity action views.
        usesInlineProgress = true;

        getApp();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), getTheme());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent is passed because the view is handed to the AlertDialog builder;
        // bindProgressView wires all fields here, before the dialog object exists.
        View layout = inflater.inflate(R.layout.fragment_job_preferences, null);
        bindProgressView(layout);
        bindKeyboardDismiss(layout);
        dialogBuilder.setView(layout);
        // Both buttons start with null listeners and get real click listeners in onShow. Listeners
        // given through the builder would dismiss the dialog on every click, while the
        // replacements let savePreferences keep it open when validation or the request fails.
        dialogBuilder.setPositiveButton(localStorage.getStringAt(R.string.reload), null);
        dialogBuilder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // AlertDialog buttons are only available once the dialog has been shown, which is
                // why they are looked up inside onShow rather than right after create().
                positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePreferences(dialog);
                    }
                });

                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing the dialog makes cancelDialog dismiss it before it notifies the
                        // host.
                        cancelDialog(dialog);
                    }
                });

                // Applies the enabled state now that the button exists. Saving stays disabled
                // until preferences have been loaded or restored, and loadPreferences enables it
                // later on success.
                setPositiveEnabled(preferences != null);
            }
        });

        // Stored so onActivityCreated can hand it to savePreferences when it re-runs an
        // interrupted save.
        this.dialog = dialog;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // keywordSearch comes from the app configuration bundle; bindProgressView reads the same
        // flag again so the order of the two calls does not matter.
        keywordSearch = getApp().getConfigurationBundle().isKeyWordSearch();

        // These two animations are only played by setSkillListExpanded, which therefore needs this
        // method to have run.
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // Screen tracking happens each time the view is created, including after recreation.
        tracker.trackScreen(getActivity(), SCREEN_NAME);

        // The typeface is held in a static field and reassigned here; every toggle sets it before
        // writing its icon text.
        iconTypeface = FontAwesomeManager.getTypeface(getActivity());

        // In inline mode the layout was already given to the AlertDialog in onCreateDialog. The
        // inflation below, which also disables the positive action until loading finishes, applies
        // only to the activity-hosted mode.
        if (usesInlineProgress) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View layout = inflater.inflate(R.layout.fragment_job_preferences, container, false);
        bindProgressView(layout);
        setPositiveEnabled(false);

        return layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here is why every use of callbacks checks for null.
        callbacks = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            // Lets the activity rebuild its options menu once the dialog is gone; the null check
            // covers a dismissal after the fragment has detached.
            activity.invalidateOptionsMenu();
        }

        super.onDismiss(dialog);
    }

    /**
     * Saves the pending-save flag, the loaded preferences and which input had focus, so
     * onActivityCreated can rebuild the same state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written only when true, matching the false default that onActivityCreated reads back.
        if (doSearchOnClick) {
            outState.putBoolean(KEY_JOB_PREFERENCES_SEARCH, doSearchOnClick);
        }

        // Nothing is saved before the first load completes, so onActivityCreated starts a fresh
        // load in that case.
        if (preferences != null) {
            outState.putParcelable(KEY_JOB_PREFERENCES, preferences);

            // -1 means none of the tracked inputs had focus; focus on the skill input is not
            // recorded.
            int editFocus = -1;
            if (industryInput.hasFocus()) {
                editFocus = FOCUS_INDUSTRY;
            } else if (jobTitleInput.hasFocus()) {
                editFocus = FOCUS_JOB_TITLE_GHOST;
            } else if (locationField.hasFocus()) {
                editFocus = FOCUS_LOCATION_GHOST;
            }
            outState.putInt(KEY_FOCUSED_FIELD, editFocus);
        }
    }

    /**
     * scrollView is assigned in bindProgressView, so progress must not be shown before binding;
     * loadPreferences relies on this when it calls showProgress.
     */
    @Override
    public void showProgress() {
        scrollView.lockScrolling();
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        scrollView.unlockScrolling();
        super.hideProgress();
    }

    /**
     * Hides the keyboard - used to clean up the UI after editing an edit text field.
     */
    private void hideKeyboard() {
        // The window token is taken from jobTitleInput, so this needs the views bound and the
        // fragment attached. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED in place.
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(jobTitleInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Handles a click on the reload button - saves the selected preferences.
     */
    public void onReloadClicked() {
        // Passes no dialog, so a successful save notifies the host but dismisses nothing here.
        savePreferences(null);
    }

    public void onCancelClicked() {
        // Same path as the negative dialog button but with no dialog to dismiss, so only tracking,
        // hideLoading and onCancelled run.
        cancelDialog(null);
    }

    public void saveIndustries() {

        // Replaces the industry array on preferences with a snapshot of the list. It is called
        // after every add and delete so the object sent by savePreferences matches what the list
        // shows; an empty list yields an empty array.
        preferences.setIndustry(industries.toArray(new String[industries.size()]));

    }

    public void saveSkills() {
        // Snapshot of skills into preferences; in keyword mode savePreferences overwrites it with
        // null before sending.
        preferences.setSkills(skills.toArray(new String[skills.size()]));

    }

    public void saveJobTitles() {
        // Snapshot of job titles; validateInputs rejects the save when this array is empty.
        preferences.setJobTitles(jobTitles.toArray(new String[jobTitles.size()]));

    }

    @Override
    public void removeAt2(int pos) {
        industries.remove(pos);
        if (industryToggle.getText().toString().equals("\uf107")) {
            LogUtils.Companion.debug("---->", "expand");
            if (industries.size() == 0) {

            } else if (industries.size() > 4) {

            }
        } else if (industryToggle.getText().toString().equals("\uf106")) {
            LogUtils.Companion.debug("---->", "collpase");
            industryInput.setEnabled(true);
            industryAddButton.setVisibility(View.VISIBLE);
            industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
            String string = localStorage.getStringAt(R.string.industries_hint);
            industryInput.setHint(string);
            industryAddButton.setEnabled(true);
            setIndustryInputVisible(false);
        }

        // The list was changed directly rather than through the adapter, so the adapter is told to
        // redraw; saveIndustries then copies the shorter list into preferences.
        industryAdapter.notifyDataSetChanged();
        saveIndustries();


    }

    @Override
    public void onDelete(int pos) {
        skills.remove(pos);
        if (skillToggle.getText().toString().equals("\uf107")) {

        } else if (skillToggle.getText().toString().equals("\uf106")) {
            LogUtils.Companion.debug("---->", "collpase");
            skillInput.setEnabled(true);
            skillAddButton.setVisibility(View.VISIBLE);
            skillInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
            String s = localStorage.getStringAt(R.string.skill_hint);
            skillInput.setHint(s);
            skillAddButton.setEnabled(true);

            setSkillInputVisible(false);
        }

        skillAdapter.notifyDataSetChanged();
        saveSkills();
    }

    @Override
    public void removeAt(int pos) {
        if (keywordSearch) {
            jobTitles.remove(pos);
            if (jobTitleToggle.getText().toString().equals("\uf107")) {
                LogUtils.Companion.debug("---->", "expand");

                if (jobTitles.size() >= 1) {

                } else {

                }
            } else if (jobTitleToggle.getText().toString().equals("\uf106")) {
                LogUtils.Companion.debug("---->", "collpase");
                jobTitleInput.setEnabled(true);
                jobTitleAddButton.setVisibility(View.VISIBLE);
                jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                String s = localStorage.getStringAt(R.string.preferred_job_titles_hint_keyword_search);
                jobTitleInput.setHint(s);
                jobTitleAddButton.setEnabled(true);
                setJobTitleInputVisible(false);
            }

            jobTitleAdapter.notifyDataSetChanged();
            saveJobTitles();

        } else {
            jobTitles.remove(pos);
            if (jobTitleToggle.getText().toString().equals("\uf107")) {
                LogUtils.Companion.debug("---->", "expand");

                if (jobTitles.size() == 0) {

                } else if (jobTitles.size() <= 2) {

                } else if (jobTitles.size() > 2) {

                }
            } else if (jobTitleToggle.getText().toString().equals("\uf106")) {
                LogUtils.Companion.debug("---->", "collpase");
                jobTitleInput.setEnabled(true);
                jobTitleAddButton.setVisibility(View.VISIBLE);
                jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                String s = localStorage.getStringAt(R.string.job_title_hint);
                jobTitleInput.setHint(s);
                jobTitleAddButton.setEnabled(true);
                setJobTitleInputVisible(false);
            }

            jobTitleAdapter.notifyDataSetChanged();
            saveJobTitles();
        }
    }

    /**
     * Empty or null text never opens the list; with MINIMUM_SEARCH_LENGTH of 3, "ab" does nothing
     * and "abc" shows the dropdown.
     */
    private void showDropdownIfLongEnough(AutoCompleteTextView field) {
        String text = field.getText().toString();
        if (!StringUtils.isNullOrEmpty(text)) {
            if (text.length() >= MINIMUM_SEARCH_LENGTH) {
                field.showDropDown();
            }
        }
    }

    /**
     * The choices come from preferences.getYearsOfExperience(), so preferences must be loaded.
     * Picking an entry writes the same string to both the field and setExperienceLevel; Cancel
     * changes nothing.
     */
    private void showExperienceDialog(final EditText field) {
        final String[] years = preferences.getYearsOfExperience();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), THEME);
        builder.setTitle(localStorage.getStringAt(R.string.years_of_experience));
        builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
        builder.setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                field.setText(years[i]);
                preferences.setExperienceLevel(years[i]);
                tracker.trackEvent("Job_Search_Preferences", "Year_of_Experience_Updated",
                        "JSP_Year_of_Experience_Updated");

            }
        });
        builder.show();
    }

    /**
     * Called from onCreateDialog, and from onCreateView in activity-hosted mode. Each call looks
     * up every view, sets localized labels, hides the keyword-mode sections, installs all toggle,
     * add, suggestion and focus listeners, and builds fresh industries, jobTitles and skills lists
     * with their adapters. Because the lists are recreated here, bindPreferences must run
     * afterwards to refill them.
     */
    @Override
    protected void bindProgressView(View layout) {
        // Read before the visibility block below, so hiding sections does not depend on
        // onCreateView having set the flag first.
        keywordSearch = getApp().getConfigurationBundle().isKeyWordSearch();
        super.bindProgressView(layout);

        getApp();
        scrollView = (LockableScrollView) layout.findViewById(R.id.job_preferences_scroll_view);
        radio5Miles = (RadioButton) layout.findViewById(R.id.distance_5_miles);
        radio10Miles = (RadioButton) layout.findViewById(R.id.distance_10_miles);
        radio15Miles = (RadioButton) layout.findViewById(R.id.distance_15_miles);
        radio25Miles = (RadioButton) layout.findViewById(R.id.distance_25_miles);
        radio50Miles = (RadioButton) layout.findViewById(R.id.distance_50_miles);
        radio100Miles = (RadioButton) layout.findViewById(R.id.distance_100_miles);
        locationField = (PlacesAutoCompleteTextView) layout.findViewById(R.id.location_field);
        telecommuteCheckBox = (CheckBox) layout.findViewById(R.id.telecommute_checkbox);
        telecommuteRow = layout.findViewById(R.id.telecommute_row);

        fullTimeCheckBox = (CheckBox) layout.findViewById(R.id.fulltime_checkbox);
        partTimeCheckBox = (CheckBox) layout.findViewById(R.id.parttime_checkbox);
        permanentCheckBox = (CheckBox) layout.findViewById(R.id.permanent_checkbox);
        contractCheckBox = (CheckBox) layout.findViewById(R.id.contract_checkbox);
        experienceLevelField = (EditText) layout.findViewById(R.id.experience_level);
        educationLevelField = (EditText) layout.findViewById(R.id.education_level);
        noOfDaysField = (EditText) layout.findViewById(R.id.number_of_days);
        LinearLayout locationLayout = (LinearLayout) layout
                .findViewById(R.id.location_linearlayout);

        loadingView = layout.findViewById(R.id.loading_animation);
        loadingDots = (ViewGroup) layout.findViewById(R.id.loading_dots);

        TextView industriesLabel = (TextView) layout
                .findViewById(R.id.preferred_industry_label);
        industriesLabel.setText(localStorage.getStringAt(R.string.preferred_industries_label));

        industryContainer = (RelativeLayout) layout
                .findViewById(R.id.industry_container);

        industryList = (RecyclerView) layout.findViewById(R.id.industry_list);

        TextView jobTitleLabel = (TextView) layout
                .findViewById(R.id.preferred_job_title_label);
        jobTitleLabel.setText(localStorage.getStringAt(R.string.preferred_job_titles_label));

        TextView skillLabel = (TextView) layout
                .findViewById(R.id.preferred_skill_label);
        skillLabel.setText(localStorage.getStringAt(R.string.preferred_skill_label));

        skillContainer = (RelativeLayout) layout
                .findViewById(R.id.skill_container);

        skillList = (RecyclerView) layout.findViewById(R.id.skill_list);

        ((TextView) layout.findViewById(R.id.radius_label))
                .setText(localStorage.getStringAt(R.string.within_label));
        ((TextView) layout.findViewById(R.id.location_label))
                .setText(localStorage.getStringAt(R.string.location_label));
        TextView desiredHoursLabel = ((TextView) layout
                .findViewById(R.id.desired_hours_label));
        desiredHoursLabel.setText(localStorage.getStringAt(R.string.desired_hours_label));
        LinearLayout desiredHoursLayout = (LinearLayout) layout.findViewById(R.id.desired_hours_linearlayout);
        TextView jobTypeLabel = ((TextView) layout
                .findViewById(R.id.job_type_label));
        jobTypeLabel.setText(localStorage.getStringAt(R.string.type_of_job_label));
        View typeOfJobDivider = layout.findViewById(R.id.job_type_divider);
        LinearLayout jobTypeLayout = (LinearLayout) layout.findViewById(R.id.job_type_linearlayout);
        ((TextView) layout.findViewById(R.id.experience_level_label))
                .setText(localStorage.getStringAt(R.string.years_of_experience_label));
        View experienceDivider = layout.findViewById(R.id.experience_level_divider);
        LinearLayout experienceLayout = (LinearLayout) layout.findViewById(R.id.experience_level_linearlayout);
        ((TextView) layout.findViewById(R.id.number_of_days_label))
                .setText(localStorage.getStringAt(R.string.no_of_days));
        View numberOfDaysDivider = layout.findViewById(R.id.number_of_days_divider);
        LinearLayout numberOfDaysLayout = (LinearLayout) layout.findViewById(R.id.number_of_days_linearlayout);
        // Keyword mode hides the number of days, experience, job type, desired hours, skills,
        // industries, location and telecommute rows; bindPreferences also skips filling industries
        // and skills in this mode.
        if (keywordSearch) {
            numberOfDaysDivider.setVisibility(View.GONE);
            numberOfDaysLayout.setVisibility(View.GONE);
            experienceDivider.setVisibility(View.GONE);
            experienceLayout.setVisibility(View.GONE);
            jobTypeLabel.setVisibility(View.GONE);
            typeOfJobDivider.setVisibility(View.GONE);
            jobTypeLayout.setVisibility(View.GONE);
            desiredHoursLabel.setVisibility(View.GONE);
            desiredHoursLayout.setVisibility(View.GONE);
            skillLabel.setVisibility(View.GONE);
            skillContainer.setVisibility(View.GONE);
            skillList.setVisibility(View.GONE);
            industriesLabel.setVisibility(View.GONE);
            industryContainer.setVisibility(View.GONE);
            industryList.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            telecommuteCheckBox.setVisibility(View.GONE);
            telecommuteRow.setVisibility(View.GONE);
        }
        ((TextView) layout.findViewById(R.id.education_level_label))
                .setText(localStorage.getStringAt(R.string.education_level_label));

        ((TextView) layout
                .findViewById(R.id.search_action_text))
                .setText(
                        localStorage.getStringAt(R.string.job_preferences_search_text));

        ((TextView) layout.findViewById(R.id.search_target_text1))
                .setText(localStorage.getStringAt(R.string.job_preferences_search_target1));
        ((TextView) layout.findViewById(R.id.search_target_text2))
                .setText(localStorage.getStringAt(R.string.job_preferences_search_target2));
        ((TextView) layout.findViewById(R.id.search_target_text3))
                .setText(localStorage.getStringAt(R.string.job_preferences_search_target3));
        ((TextView) layout.findViewById(R.id.search_target_text4))
                .setText(localStorage.getStringAt(R.string.job_preferences_search_target4));
        ((TextView) layout.findViewById(R.id.search_target_text5))
                .setText(localStorage.getStringAt(R.string.job_preferences_search_target_more));

        telecommuteCheckBox.setText(localStorage.getStringAt(R.string.telecommute));
        fullTimeCheckBox.setText(localStorage.getStringAt(R.string.full_time));
        partTimeCheckBox.setText(localStorage.getStringAt(R.string.part_time));
        permanentCheckBox.setText(localStorage.getStringAt(R.string.permanent));
        contractCheckBox.setText(localStorage.getStringAt(R.string.contract));

        // The hint goes on the inner AutoCompleteTextView of PlacesAutoCompleteTextView rather
        // than on the wrapper view.
        locationField
                .getAutoCompleteTextView()
                .setHint(
                        localStorage.getStringAt(R.string.location_hint));

        // Each of the three autocomplete inputs is paired with a summary TextView;
        // setIndustryInputVisible and its siblings show one of each pair at a time.
        industryInput = (AutoCompleteTextView) layout.findViewById(R.id.preferred_industry_text);
        industrySummary = (TextView) layout.findViewById(R.id.preferred_industry_textview);
        industryInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        industryInput.setOnEditorActionListener(editorActionListener);
        jobTitleInput = (AutoCompleteTextView) layout.findViewById(R.id.preferred_job_title_ghost);
        jobTitleSummary = (TextView) layout.findViewById(R.id.preferred_job_title_textview);
        jobTitleInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        jobTitleInput.setOnEditorActionListener(editorActionListener);
        skillInput = (AutoCompleteTextView) layout.findViewById(R.id.preferred_skill_text);
        skillSummary = (TextView) layout.findViewById(R.id.preferred_skill_summary);
        skillInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        skillInput.setOnEditorActionListener(editorActionListener);
        jobTitleError = (TextView) layout.findViewById(R.id.preferred_job_title_required_message);
        industryAddButton = (ImageView) layout.findViewById(R.id.industry_add_new);
        industryToggle = (TextView) layout.findViewById(R.id.industry_toggle);
        industryToggle.setTypeface(iconTypeface);
        // Toggles start with the fa_angle_up string but invisible; bindPreferences makes them
        // visible and sets their real text from the item counts.
        industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
        industryToggle.setVisibility(View.INVISIBLE);
        jobTitleList = (RecyclerView) layout.findViewById(R.id.job_title_list);
        jobTitleAddButton = (ImageView) layout.findViewById(R.id.job_title_add_new);
        jobTitleToggle = (TextView) layout.findViewById(R.id.job_title_toggle);
        jobTitleToggle.setTypeface(iconTypeface);
        jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
        jobTitleToggle.setVisibility(View.INVISIBLE);
        skillList.setNestedScrollingEnabled(false);
        skillAddButton = (ImageView) layout.findViewById(R.id.skill_add_new);
        skillToggle = (TextView) layout.findViewById(R.id.skill_toggle);
        skillToggle.setTypeface(iconTypeface);
        skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
        skillToggle.setVisibility(View.INVISIBLE);

        industryToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextView b = (TextView) view;
                if (b.getText().equals("\uf106")) {
                    industryInput.setText("");
                    industryToggle.setTypeface(iconTypeface);
                    industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));


                    if (industries.size() == 0) {
                        collapseView(industryList);
                        industryAddButton.setVisibility(View.GONE);
                        industryAddButton.setEnabled(false);
                        industryInput.setBackground(null);
                        industryInput.setEnabled(false);

                        industryInput.setHint(localStorage.getStringAt(R.string.industries_hint_when_zero));
                        industrySummary.setText(localStorage.getStringAt(R.string.industries_hint_when_zero));
                        setIndustryInputVisible(true);

                    } else if (industries.size() <= 2) {
                        collapseView(industryList);
                        industryAddButton.setVisibility(View.GONE);
                        industryAddButton.setEnabled(false);
                        industryInput.setBackground(null);
                        industryInput.setEnabled(false);
                        // One industry uses the singular format; two use the same format as three.
                        if (industries.size() == 1) {
                            industryInput.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_one), industries.size()));
                            industrySummary.setText(String.format(localStorage.getStringAt(R.string.industries_hint_when_one), industries.size()));
                        } else {
                            industryInput.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                            industrySummary.setText(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                        }
                        setIndustryInputVisible(true);

                    } else if (industries.size() == 3) {
                        collapseView(industryList);
                        industryAddButton.setVisibility(View.GONE);
                        industryAddButton.setEnabled(false);
                        industryInput.setBackground(null);
                        industryInput.setEnabled(false);
                        industryInput.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                        industrySummary.setText(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                        setIndustryInputVisible(true);
                    }

                } else {
                    // The expand check compares against the fa_angle_down resource string while
                    // the collapse check compares against a literal; the toggle switches state
                    // only when its text matches one of these.
                    if (b.getText().equals(getActivity().getResources().getString(R.string.fa_angle_down))) {

                        industryToggle.setTypeface(iconTypeface);
                        industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));

                        if (industries.size() == 0) {
                            expandView(industryList);
                            industryAddButton.setVisibility(View.VISIBLE);
                            industryAddButton.setEnabled(true);
                            industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                            industryInput.setEnabled(true);
                            setIndustryInputVisible(false);
                            industryInput.setHint(localStorage.getStringAt(R.string.industries_hint));
                        } else if (industries.size() <= 2) {
                            expandView(industryList);
                            industryAddButton.setVisibility(View.VISIBLE);
                            industryAddButton.setEnabled(true);
                            industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                            industryInput.setEnabled(true);
                            setIndustryInputVisible(false);
                            industryInput.setHint(localStorage.getStringAt(R.string.industries_hint));
                        } else if (industries.size() == 3) {
                            // At the cap of three the list is shown but input stays disabled, so a
                            // fourth industry cannot be typed until one is deleted through
                            // removeAt2.
                            expandView(industryList);
                            industryAddButton.setVisibility(View.GONE);
                            industryAddButton.setEnabled(false);
                            industryInput.setBackground(null);
                            industryInput.setEnabled(false);
                            industryInput.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                            industrySummary.setText(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                            setIndustryInputVisible(true);
                        }

                    }
                }
            }
        });

        // Same collapse and expand cycle as the industry toggle, but the skill list uses the slide
        // animations of setSkillListExpanded instead of expandView and collapseView. Skills have
        // no cap, so expanding always re-enables the input and add button.
        skillToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextView b = (TextView) view;
                if (b.getText().equals("\uf106")) {
                    skillInput.setText("");
                    skillToggle.setTypeface(iconTypeface);
                    skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));


                    if (skills.size() == 0) {
                        setSkillListExpanded(false);

                        skillAddButton.setVisibility(View.GONE);
                        skillAddButton.setEnabled(false);
                        skillInput.setBackground(null);
                        skillInput.setEnabled(false);

                        skillInput.setHint(localStorage.getStringAt(R.string.skill_hint_when_zero));
                        skillSummary.setText(localStorage.getStringAt(R.string.skill_hint_when_zero));
                        setSkillInputVisible(true);

                    } else {
                        setSkillListExpanded(false);

                        skillAddButton.setVisibility(View.GONE);
                        skillAddButton.setEnabled(false);
                        skillInput.setBackground(null);
                        skillInput.setEnabled(false);

                        // One skill uses skill_hint_when_one; more use
                        // skill_hint_when_greater_than_one, e.g. four skills format it with 4.
                        if (skills.size() == 1) {
                            skillInput.setHint(String.format(localStorage.getStringAt(R.string.skill_hint_when_one), skills.size()));
                            skillSummary.setText(String.format(localStorage.getStringAt(R.string.skill_hint_when_one), skills.size()));
                        } else {
                            skillInput.setHint(String.format(localStorage.getStringAt(R.string.skill_hint_when_greater_than_one), skills.size()));
                            skillSummary.setText(String.format(localStorage.getStringAt(R.string.skill_hint_when_greater_than_one), skills.size()));
                        }
                        setSkillInputVisible(true);
                    }

                } else if (b.getText().equals("\uf107")) {

                    skillToggle.setTypeface(iconTypeface);
                    skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));

                    setSkillListExpanded(true);

                    skillAddButton.setVisibility(View.VISIBLE);
                    skillAddButton.setEnabled(true);
                    skillInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    skillInput.setEnabled(true);
                    skillInput.setHint(localStorage.getStringAt(R.string.skill_hint));
                    setSkillInputVisible(false);

                }
            }
        });


        // Job title toggle. Every click first clears the required-field error and error background
        // that validateInputs may have set. The cap is one title in keyword mode and five
        // otherwise; at the cap the expanded list keeps the input disabled and the summary
        // visible. Counts that no branch covers, such as two titles in keyword mode, only flip the
        // toggle text.
        jobTitleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (keywordSearch) {
                    jobTitleError.setVisibility(View.GONE);
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    TextView b = (TextView) view;
                    if (b.getText().equals("\uf106")) {
                        jobTitleInput.setText("");
                        jobTitleToggle.setTypeface(iconTypeface);
                        jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));


                        if (jobTitles.size() == 0) {
                            collapseView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.GONE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);

                            jobTitleInput.setHint(localStorage.getStringAt(R.string.titles_hint_when_zero_keyword_search));
                            jobTitleSummary.setText(localStorage.getStringAt(R.string.titles_hint_when_zero_keyword_search));
                            setJobTitleInputVisible(true);

                        } else if (jobTitles.size() == 1) {
                            collapseView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.GONE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);

                            jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                            jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                            setJobTitleInputVisible(true);
                        }

                    } else if (b.getText().equals("\uf107")) {
                        jobTitleToggle.setTypeface(iconTypeface);
                        jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));

                        if (jobTitles.size() == 0) {
                            jobTitleInput.setText("");
                            expandView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.VISIBLE);
                            jobTitleAddButton.setEnabled(true);
                            jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                            jobTitleInput.setEnabled(true);
                            jobTitleInput.setHint(localStorage.getStringAt(R.string.preferred_job_titles_hint_keyword_search));
                            setJobTitleInputVisible(false);

                        } else if (jobTitles.size() == 1) {
                            expandView(jobTitleList);
                            // INVISIBLE rather than GONE keeps the add button's space in the row
                            // while it cannot be used.
                            jobTitleAddButton.setVisibility(View.INVISIBLE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);

                            jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                            setJobTitleInputVisible(true);
                            jobTitleSummary.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                        }
                    }


                } else {
                    jobTitleError.setVisibility(View.GONE);
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    TextView b = (TextView) view;
                    if (b.getText().equals("\uf106")) {
                        jobTitleInput.setText("");
                        jobTitleToggle.setTypeface(iconTypeface);
                        jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));

                        if (jobTitles.size() == 0) {
                            collapseView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.GONE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);

                            jobTitleInput.setHint(localStorage.getStringAt(R.string.titles_hint_when_zero));
                            jobTitleSummary.setText(localStorage.getStringAt(R.string.titles_hint_when_zero));
                            setJobTitleInputVisible(true);

                        } else if (jobTitles.size() <= 4) {
                            collapseView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.GONE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);
                            if (jobTitles.size() == 1) {
                                jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_one), jobTitles.size()));
                                jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_one), jobTitles.size()));
                                setJobTitleInputVisible(true);
                            } else {
                                jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                                jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                                setJobTitleInputVisible(true);
                            }
                        } else if (jobTitles.size() == 5) {
                            collapseView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.GONE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);

                            jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                            jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                            setJobTitleInputVisible(true);
                        }

                    } else if (b.getText().equals("\uf107")) {
                        jobTitleToggle.setTypeface(iconTypeface);
                        jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));

                        if (jobTitles.size() == 0) {
                            jobTitleInput.setText("");
                            expandView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.VISIBLE);
                            jobTitleAddButton.setEnabled(true);
                            jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                            jobTitleInput.setEnabled(true);
                            jobTitleInput.setHint(localStorage.getStringAt(R.string.job_title_hint));
                            setJobTitleInputVisible(false);

                        } else if (jobTitles.size() <= 4) {
                            expandView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.VISIBLE);
                            jobTitleAddButton.setEnabled(true);
                            jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                            jobTitleInput.setEnabled(true);
                            jobTitleInput.setHint(localStorage.getStringAt(R.string.job_title_hint));
                            setJobTitleInputVisible(false);
                        } else if (jobTitles.size() == 5) {
                            expandView(jobTitleList);
                            jobTitleAddButton.setVisibility(View.INVISIBLE);
                            jobTitleAddButton.setEnabled(false);
                            jobTitleInput.setBackground(null);
                            jobTitleInput.setEnabled(false);

                            jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                            setJobTitleInputVisible(true);
                            jobTitleSummary.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                        }
                    }

                }
            }
        });

        // Adds the typed industry when it is non-empty, not already in the list by exact,
        // case-sensitive equals, and the list holds fewer than three. Reaching three locks the
        // input and shows the count summary; otherwise the input stays editable. The typed text is
        // cleared whether or not anything was added, so with two industries a third both locks the
        // row and empties the field.
        industryAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                String input = industryInput.getEditableText().toString();
                if (input != null && !input.equals("")) {
                    if (!industries.contains(input)) {
                        if (industries.size() < 3) {
                            tracker.trackEvent("Job_Search_Preferences", "Industries_Plus_Button",
                                    "JSP_Industries_Plus_Button");
                            // The adapter was built around this same industries list, and the size
                            // checks below read that list after the add.
                            industryAdapter.addItem(input);
                            saveIndustries();

                            if (industries.size() == 3) {
                                industryAddButton.setVisibility(View.INVISIBLE);
                                industryAddButton.setEnabled(false);
                                industryInput.setBackground(null);
                                industryInput.setEnabled(false);
                                industryInput.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                                industrySummary.setText(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                                setIndustryInputVisible(true);
                            } else if (industries.size() <= 2) {
                                industryAddButton.setVisibility(View.VISIBLE);
                                industryAddButton.setEnabled(true);
                                industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                                industryInput.setEnabled(true);
                                industryInput.setHint(localStorage.getStringAt(R.string.industries_hint));
                                setIndustryInputVisible(false);
                            }
                        }
                    }
                }

                industryInput.setText("");


            }
        });

        // Adds the typed job title with the same non-empty and duplicate checks as industries. In
        // keyword mode it adds while the list holds at most one title and locks the input when
        // exactly one is present; otherwise it adds while fewer than five are present and locks at
        // five, e.g. the fifth title switches to the titles_hint_when_five summary. Each path
        // clears the error state first and the typed text last.
        jobTitleAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (keywordSearch) {
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    jobTitleError.setVisibility(View.GONE);
                    String input = jobTitleInput.getEditableText().toString();
                    if (input != null && !input.equals("")) {
                        if (!jobTitles.contains(input)) {
                            if (jobTitles.size() <= 1) {
                                tracker.trackEvent("Job_Search_Preferences", "Job_Titles_Plus_Button",
                                        "JSP_Job_Titles_Plus_Button");
                                jobTitleAdapter.addJobTitle(input);
                                saveJobTitles();

                                if (jobTitles.size() == 1) {
                                    jobTitleAddButton.setVisibility(View.INVISIBLE);
                                    jobTitleAddButton.setEnabled(false);
                                    jobTitleInput.setBackground(null);
                                    jobTitleInput.setEnabled(false);
                                    jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                                    jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                                    setJobTitleInputVisible(true);
                                } else if (jobTitles.size() < 1) {
                                    jobTitleAddButton.setVisibility(View.VISIBLE);
                                    jobTitleAddButton.setEnabled(true);
                                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                                    jobTitleInput.setEnabled(true);
                                    jobTitleInput.setHint(localStorage.getStringAt(R.string.preferred_job_titles_hint_keyword_search));
                                    setJobTitleInputVisible(false);
                                }
                            }
                        }
                    }

                    jobTitleInput.setText("");
                } else {
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    jobTitleError.setVisibility(View.GONE);
                    String input = jobTitleInput.getEditableText().toString();
                    if (input != null && !input.equals("")) {
                        if (!jobTitles.contains(input)) {
                            if (jobTitles.size() < 5) {
                                tracker.trackEvent("Job_Search_Preferences", "Job_Titles_Plus_Button",
                                        "JSP_Job_Titles_Plus_Button");
                                jobTitleAdapter.addJobTitle(input);
                                saveJobTitles();

                                if (jobTitles.size() == 5) {
                                    jobTitleAddButton.setVisibility(View.INVISIBLE);
                                    jobTitleAddButton.setEnabled(false);
                                    jobTitleInput.setBackground(null);
                                    jobTitleInput.setEnabled(false);
                                    jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                                    jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                                    setJobTitleInputVisible(true);
                                } else if (jobTitles.size() <= 5) {
                                    jobTitleAddButton.setVisibility(View.VISIBLE);
                                    jobTitleAddButton.setEnabled(true);
                                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                                    jobTitleInput.setEnabled(true);
                                    jobTitleInput.setHint(localStorage.getStringAt(R.string.job_title_hint));
                                    setJobTitleInputVisible(false);
                                }
                            }
                        }
                    }

                    jobTitleInput.setText("");
                }


            }

        });

        // Skills have no count limit: any non-empty text not already in the list is added and the
        // input stays editable for the next one. The typed text is cleared either way.
        skillAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skillInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                String input = skillInput.getEditableText().toString();
                if (input != null && !input.equals("")) {
                    if (!skills.contains(input)) {
                        tracker.trackEvent("Job_Search_Preferences", "Skills_Plus_Button",
                                "JSP_Skills_Plus_Button");
                        skillAdapter.addSkill(input);
                        saveSkills();

                        skillAddButton.setVisibility(View.VISIBLE);
                        skillAddButton.setEnabled(true);
                        skillInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                        skillInput.setEnabled(true);
                        skillInput.setHint(localStorage.getStringAt(R.string.skill_hint));
                        setSkillInputVisible(false);
                    }
                }
                skillInput.setText("");
            }
        });

        // The adapters hold these same list instances. Deletes in removeAt2, removeAt and onDelete
        // call remove() on the lists directly, adds go through the adapters, and both show up in
        // the lists the save methods copy.
        industries = new ArrayList<String>();
        industryAdapter = new IndustryAdapter(getActivity(), industries);
        industryAdapter.setOnIndustryDeleteListener(this);

        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot be
        // attached to two RecyclerViews.
        RecyclerView.LayoutManager nLayoutManager = new LinearLayoutManager(getActivity());
        industryList.setLayoutManager(nLayoutManager);
        industryList.setItemAnimator(new DefaultItemAnimator());
        industryList.setAdapter(industryAdapter);

        jobTitles = new ArrayList<String>();
        jobTitleAdapter = new JobTitleAdapter(getActivity(), jobTitles);
        jobTitleAdapter.setOnJobTitleDeleteListener(this);

        RecyclerView.LayoutManager jLayoutManager = new LinearLayoutManager(getActivity());
        jobTitleList.setLayoutManager(jLayoutManager);
        jobTitleList.setItemAnimator(new DefaultItemAnimator());
        jobTitleList.setAdapter(jobTitleAdapter);


        skills = new ArrayList<String>();
        skillAdapter = new SkillAdapter(getActivity(), skills);
        skillAdapter.setOnSkillDeleteListener(this);

        RecyclerView.LayoutManager sLayoutManager = new LinearLayoutManager(getActivity());
        skillList.setLayoutManager(sLayoutManager);
        skillList.setItemAnimator(new DefaultItemAnimator());
        skillList.setAdapter(skillAdapter);
        skillList.setNestedScrollingEnabled(false);


        // The last argument selects the lookup used for suggestions: 0 for this industry field, 1
        // for job titles, 2 for skills. See ProfileAutoAdapter.
        industryInput.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 0));

        industryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        jobTitleInput.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 1));

        jobTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.Companion.debug("", "");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any non-empty text clears the required-field error and the error background that
                // validateInputs set, so the error disappears as soon as the user starts typing.
                if (charSequence.toString().length() > 0) {

                    jobTitleError.setVisibility(View.GONE);
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.Companion.debug("", "");
            }
        });

        skillInput.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 2));

        skillInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Gaining focus also clears the error, covering a tap on the empty field before any
        // typing; losing focus changes nothing.
        jobTitleInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    LogUtils.Companion.debug("", "");
                    jobTitleError.setVisibility(View.GONE);
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                }
            }
        });


        // A chosen suggestion is added under the same rules as the add button: non-empty, not a
        // duplicate, and fewer than three present. At three the input locks and the summary gets
        // the count as its hint. The typed text is cleared afterwards in every case.
        industryInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String input = (String) adapterView.getItemAtPosition(i);
                if (input != null && !input.equals("")) {
                    if (!industries.contains(input)) {
                        if (industries.size() < 3) {
                            tracker.trackEvent("Job_Search_Preferences", "Selected_Suggested_Industries",
                                    "JSP_Selected_Suggested_Industries");
                            industryAdapter.addItem(input);
                            saveIndustries();


                            if (industries.size() == 3) {
                                industryAddButton.setVisibility(View.INVISIBLE);
                                industryAddButton.setEnabled(false);
                                industryInput.setBackground(null);
                                industryInput.setEnabled(false);
                                industryInput.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                                setIndustryInputVisible(true);
                                industrySummary.setHint(String.format(localStorage.getStringAt(R.string.industries_hint_when_three), industries.size()));
                            }
                        }
                    }
                }
                industryInput.setText("");

            }
        });

        // Suggestion path for job titles. Keyword mode accepts one only while the list is empty
        // and then locks; otherwise up to five are accepted and the fifth locks the input with the
        // count summary. Error state is cleared first and the typed text last.
        jobTitleInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (keywordSearch) {
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    jobTitleError.setVisibility(View.GONE);
                    String input = (String) adapterView.getItemAtPosition(i);
                    if (input != null && !input.equals("")) {
                        if (!jobTitles.contains(input)) {
                            if (jobTitles.size() < 1) {
                                tracker.trackEvent("Job_Search_Preferences", "Selected_Suggested_Job_titles",
                                        "JSP_Selected_Suggested_Job_titles");
                                jobTitleAdapter.addJobTitle(input);
                                saveJobTitles();


                                if (jobTitles.size() == 1) {
                                    jobTitleAddButton.setVisibility(View.INVISIBLE);
                                    jobTitleAddButton.setEnabled(false);
                                    jobTitleInput.setBackground(null);
                                    jobTitleInput.setEnabled(false);
                                    jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                                    jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search), jobTitles.size()));
                                    setJobTitleInputVisible(true);
                                }
                            }
                        }
                    }

                    jobTitleInput.setText("");
                } else {
                    jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    jobTitleError.setVisibility(View.GONE);
                    String input = (String) adapterView.getItemAtPosition(i);
                    if (input != null && !input.equals("")) {
                        if (!jobTitles.contains(input)) {
                            if (jobTitles.size() < 5) {
                                tracker.trackEvent("Job_Search_Preferences", "Selected_Suggested_Job_titles",
                                        "JSP_Selected_Suggested_Job_titles");
                                jobTitleAdapter.addJobTitle(input);
                                saveJobTitles();


                                if (jobTitles.size() == 5) {
                                    jobTitleAddButton.setVisibility(View.INVISIBLE);
                                    jobTitleAddButton.setEnabled(false);
                                    jobTitleInput.setBackground(null);
                                    jobTitleInput.setEnabled(false);
                                    jobTitleInput.setHint(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                                    jobTitleSummary.setText(String.format(localStorage.getStringAt(R.string.titles_hint_when_five), jobTitles.size()));
                                    setJobTitleInputVisible(true);
                                }
                            }
                        }
                    }

                    jobTitleInput.setText("");
                }
            }
        });

        // Skill suggestions are added without a count limit, skipping empty and duplicate values,
        // and the typed text is then cleared.
        skillInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String input = (String) adapterView.getItemAtPosition(i);
                if (input != null && !input.equals("")) {
                    if (!skills.contains(input)) {
                        tracker.trackEvent("Job_Search_Preferences", "Selected_Suggested_Skills",
                                "JSP_Selected_Suggested_Skills");
                        skillAdapter.addSkill(input);
                        saveSkills();
                    }
                }
                skillInput.setText("");
            }
        });
    }

    /**
     * Builds the choices from the configured day values: each is formatted through
     * no_of_days_count and an any entry is appended last, so any index below the last maps
     * directly to noOfDays at the same index. For values ["7", "30"] the items are the two
     * formatted labels plus the any label; picking index 1 stores "30" and picking index 2 stores
     * "90".
     */
    private void showNoOfDaysDialog(final EditText field) {
        SearchlightApplication application = getApp();

        final String[] noOfDays = application.getConfigurationBundle().getConfigurationNoOfDays();

        final String[] noOfDaysStrings = new String[noOfDays.length];

        for (int i = 0; i < noOfDays.length; i++) {
            noOfDaysStrings[i] =
                    new String(String.format(localStorage.getStringAt(R.string.no_of_days_count), noOfDays[i]));
        }

        ArrayList<String> daysList = new ArrayList<>(Arrays.asList(noOfDaysStrings));
        daysList.add(localStorage.getStringAt(R.string.no_of_days_any));

        final ArrayList<String> temp = daysList;
        final String[] daysArray = daysList.toArray(new String[daysList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), THEME);
        builder.setTitle(localStorage.getStringAt(R.string.no_of_days));
        builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
        builder.setItems(daysArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                field.setText(temp.get(i));
                // The any entry is recognized by its label text and stores "90" instead of a
                // configured value, the same default buildNoOfDaysLabel uses.
                if (temp.get(i).equals(localStorage.getStringAt(R.string.no_of_days_any))) {
                    preferences.setOrianNoOfDays("90");
                } else {
                    preferences.setOrianNoOfDays(noOfDays[i]);
                }
                tracker.trackEvent("Job_Search_Preferences", "Job_Posted_Within_Update",
                        "JSP_Job_Posted_Within_Preference");

            }
        });
        builder.show();
    }

    /**
     * Validates and sends preferences, taking the dialog to dismiss on success, or null. In
     * keyword mode hidden fields are cleared first, and that clearing stays on preferences even if
     * validation then fails. Failed validation re-enables cancel and returns without a request.
     * Otherwise the host hears that saving started, the keyboard is hidden, the loading view
     * replaces the form and doSearchOnClick marks the request pending. Success dismisses and
     * notifies the host; failure keeps the dialog open with a toast.
     */
    void savePreferences(final AlertDialog dialog) {
        if (keywordSearch) {
            preferences.setSkills(null);
            preferences.setIndustry(null);
            preferences.setExperienceLevel(null);
            preferences.setOrianNoOfDays(null);
            // Desired hours and job type get empty lists rather than null.
            preferences.setDesiredHours(new ArrayList<Integer>() {
            });
            preferences.setJobType(new ArrayList<Integer>() {
            });
        }

        // Cancel is disabled while validating and sending; showLoading separately disables the
        // positive button.
        setSaveEnabled(false);

        if (!validateInputs()) {
            setSaveEnabled(true);
            return;
        }
        getApp();
        if (callbacks != null) {
            callbacks.setSaving(true);
        }

        // The keyboard is hidden through industryInput's window token here, unlike hideKeyboard,
        // which uses jobTitleInput.
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(industryInput.getWindowToken(), 0);

        showLoading();
        // While this is true, onSaveInstanceState stores it, so a recreation mid-request makes
        // onActivityCreated send the save again; both result handlers reset it.
        doSearchOnClick = true;

        tracker.trackEvent("Job_Search_Preferences", "Search_Preferences_Reload_Action",
                "JSP_Search_Preferences_Reloaded");
        // The request runs on the io scheduler and its results are observed on the main thread,
        // because the handlers update views and buttons.
        restManager.saveJobPreferences(preferences).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<Response<Void>>() {

                    @Override
                    protected void onSuccess() {
                        setSaveEnabled(true);
                        hideLoading();
                        doSearchOnClick = false;

                        // Null when the save was started from onReloadClicked.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (callbacks != null) {
                            callbacks.setSaving(false);
                            callbacks.onSaved();
                        }
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException e) {
                        setSaveEnabled(true);
                        hideLoading();
                        doSearchOnClick = false;

                        if (callbacks != null) {
                            callbacks.setSaving(false);
                        }

                        // The dialog stays open with the user's edits in place so the save can be
                        // tried again.
                        showToast(localStorage
                                .getStringAt(R.string.unable_to_save_job_preferences));
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        // Handed to the superclass through addDisposable, as the load subscription
                        // is.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Shows a soft keyboard for the specified input.
     */
    private void showKeyboard(AutoCompleteTextView editText) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user;
        // setIndustryInputVisible and its siblings call this whenever they show an input.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The education list is copied into parallel arrays sharing one index, so the clicked position
     * picks both the label shown and the master id stored. bindPreferences later turns that id
     * back into a label through getEducationValue.
     */
    private void showEducationDialog(final EditText field) {
        SearchlightApplication application = getApp();

        ArrayList<EducationValueAndSequence> educationList = application.getEducationValuesList();
        final String[] items = new String[educationList.size()];
        final Integer[] sequenceNumbers = new Integer[educationList.size()];
        final Integer[] masterIdentifiers = new Integer[educationList.size()];

        for (int i = 0; i < educationList.size(); i++) {
            items[i] = educationList.get(i).getValue();
            sequenceNumbers[i] = educationList.get(i).getSequenceNumber();
            masterIdentifiers[i] = educationList.get(i).getID();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), THEME);
        builder.setTitle(localStorage.getStringAt(R.string.education_level));
        builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                field.setText(items[i]);
                preferences.setEducationLevelMasterId(masterIdentifiers[i]);
                tracker.trackEvent("Job_Search_Preferences", "Education_Level_Updated",
                        "JSP_Education_Level_Updated");
            }
        });
        builder.show();
    }

    /**
     * Shared by the negative button, onCancelClicked and the load-failure alert. It stops the
     * loading animation before dismissing and then tells the host; with a null dialog only
     * tracking, hideLoading and onCancelled run.
     */
    void cancelDialog(AlertDialog dialog) {
        tracker.trackEvent("Job_Preferences", "Job_Preferences_Cancel",
                "JP_Job_Preferences_Cancel");
        hideLoading();

        if (dialog != null) {
            dialog.dismiss();
        }

        if (callbacks != null) {
            callbacks.onCancelled();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Animates a view from nearly zero height to its measured height. The view is measured first
     * to get the target, then shrunk and made visible so growth starts small. Each frame sets the
     * height to target times interpolated time; for a target of 300 px at density 2.0 the duration
     * works out to 150 ms.
     */
    public static void expandView(final View v) {

        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Height is set before visibility so the view does not appear at full size before the
        // first frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame arrives with interpolatedTime exactly 1, so the height is handed
                // back to WRAP_CONTENT instead of staying fixed, and later content changes can
                // resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);

                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Animates a view's height from its last measured height down to nothing, then sets it GONE.
     * Each frame sets the height to initial minus initial times interpolated time, e.g. 200 px
     * halfway through gives 100 px, and at density 2.0 the whole collapse takes 100 ms. The layout
     * height is left at its last shrunk value; expandView resets it before growing again.
     */
    public static void collapseView(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * true shows the summary text and hides the editable input; false does the reverse and also
     * asks for the soft keyboard.
     */
    public void setIndustryInputVisible(boolean expand) {

        if (expand) {

            industryInput.setVisibility(View.GONE);
            industrySummary.setVisibility(View.VISIBLE);

        } else {

            industryInput.setVisibility(View.VISIBLE);
            industrySummary.setVisibility(View.GONE);
            showKeyboard(industryInput);
        }
    }

    /**
     * Same swap for the job title input and its summary, raising the keyboard when false.
     */
    public void setJobTitleInputVisible(boolean expand) {

        if (expand) {

            jobTitleInput.setVisibility(View.GONE);
            jobTitleSummary.setVisibility(View.VISIBLE);

        } else {

            jobTitleInput.setVisibility(View.VISIBLE);
            jobTitleSummary.setVisibility(View.GONE);
            showKeyboard(jobTitleInput);
        }
    }

    /**
     * Same swap for the skill input and its summary, raising the keyboard when false.
     */
    public void setSkillInputVisible(boolean expand) {

        if (expand) {

            skillInput.setVisibility(View.GONE);
            skillSummary.setVisibility(View.VISIBLE);

        } else {

            skillInput.setVisibility(View.VISIBLE);
            skillSummary.setVisibility(View.GONE);
            showKeyboard(skillInput);
        }
    }

    /**
     * true shows the skill list and plays slideDownAnimation; false hides it and plays
     * slideUpAnimation. Both animations are loaded in onCreateView, so this must not run before
     * it.
     */
    public void setSkillListExpanded(boolean expand) {

        if (expand) {

            skillList.setVisibility(View.VISIBLE);
            skillList.startAnimation(slideDownAnimation);
        } else {

            skillList.setVisibility(View.GONE);
            skillList.startAnimation(slideUpAnimation);
        }
    }


    /**
     * Installed on the three autocomplete inputs by bindPreferences, which hides their cursors;
     * the first touch shows the cursor again. Returning false leaves the touch to the view's
     * normal handling, so focus and cursor placement still work.
     */
    public class OnTouchAutoListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ((AutoCompleteTextView) v).setCursorVisible(true);
            return false;
        }
    }

    /**
     * Any touch on the scroll view hides the keyboard, and returning false lets the scroll view
     * still scroll. It is installed from onCreateDialog before the dialog exists.
     */
    protected void bindKeyboardDismiss(View view) {
        View scrollView = view.findViewById(R.id.job_preferences_scroll_view);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    /**
     * Minimum text length before the search IME action opens suggestions.
     */
    private static final int MINIMUM_SEARCH_LENGTH = 3;
    /**
     * Theme shared by the experience, education and number of days picker dialogs.
     */
    private static final int THEME = AlertDialog.THEME_DEVICE_DEFAULT_DARK;
    /**
     * These values are what onSaveInstanceState stores under KEY_FOCUSED_FIELD; -1 is stored when
     * none apply.
     */
    private static final int FOCUS_INDUSTRY = 0;
    private static final int FOCUS_JOB_TITLE_GHOST = 1;
    private static final int FOCUS_LOCATION_GHOST = 2;
    /**
     * Bundle keys written by onSaveInstanceState and read back by onActivityCreated.
     */
    private static final String KEY_JOB_PREFERENCES = "jobPreferences";
    private static final String KEY_JOB_PREFERENCES_SEARCH = "preferencesRetrySearch";
    private static final String KEY_FOCUSED_FIELD = "focusedField";
    private static final String SCREEN_NAME = "Job Preferences Screen";

    private RadioButton radio5Miles;
    private RadioButton radio10Miles;
    private RadioButton radio15Miles;
    private RadioButton radio25Miles;
    private RadioButton radio50Miles;
    private RadioButton radio100Miles;
    private PlacesAutoCompleteTextView locationField;
    private CheckBox telecommuteCheckBox;
    private CheckBox fullTimeCheckBox;
    private CheckBox partTimeCheckBox;
    private CheckBox permanentCheckBox;
    private CheckBox contractCheckBox;
    private EditText experienceLevelField;
    private EditText educationLevelField;
    private EditText noOfDaysField;

    /**
     * The one preferences object every listener edits in place and savePreferences sends. It is
     * null until loaded or restored, and bindPreferences, the pickers and savePreferences read it
     * without checks, so they need it set.
     */
    private JobPreferences preferences;
    /**
     * Restored from saved state; true makes onActivityCreated resend a save.
     */
    private boolean doSearchOnRestore = false;
    /**
     * Restored focus value, 0 when absent.
     */
    private int focusedField;

    private View loadingView;
    private LockableScrollView scrollView;
    private ViewGroup loadingDots;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    RelativeLayout industryContainer;

    RecyclerView industryList;
    /**
     * Industries shown by industryAdapter; the add, suggestion and bind paths cap it at three.
     */
    ArrayList<String> industries;

    IndustryAdapter industryAdapter;
    RecyclerView jobTitleList;
    /**
     * Job titles shown by jobTitleAdapter; the bind and suggestion paths cap it at five, or one in
     * keyword mode.
     */
    ArrayList<String> jobTitles;
    JobTitleAdapter jobTitleAdapter;
    RelativeLayout skillContainer;
    RecyclerView skillList;
    /**
     * Skills shown by skillAdapter; no add path caps their number.
     */
    ArrayList<String> skills;
    SkillAdapter skillAdapter;
    AutoCompleteTextView industryInput;
    AutoCompleteTextView jobTitleInput;
    AutoCompleteTextView skillInput;
    ImageView industryAddButton;
    ImageView jobTitleAddButton;
    ImageView skillAddButton;
    TextView skillToggle;
    TextView skillSummary;
    TextView jobTitleToggle;
    TextView industrySummary;
    TextView jobTitleSummary;
    TextView industryToggle;
    TextView jobTitleError;
    View telecommuteRow;
    /**
     * Dialog buttons, null until onShow runs; setSaveEnabled, setPositiveEnabled, showLoading and
     * hideLoading check for that.
     */
    Button positiveButton;
    Button negativeButton;


    /**
     * Static, so shared by every instance of this fragment; onCreateView reassigns it.
     */
    private static Typeface iconTypeface;

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorage;

    @Inject
    FireBaseTrackingImpl tracker;
    /**
     * At most one dot animation runs: showLoading cancels the previous task before starting a new
     * one, and hideLoading and onDestroyView cancel and clear it.
     */
    private AsyncTask<Void, Integer, Void> loadingTask;
    /**
     * The distance radios report a change only while this is true; when it is false they skip one
     * report and set it back to true.
     */
    private boolean distanceTrackingEnabled = true;
    private AlertDialog dialog;

    private boolean keywordSearch;

    /**
     * True from the start of a save request until either result arrives; onSaveInstanceState
     * persists it.
     */
    private boolean doSearchOnClick = false;

    /**
     * Shows progress, then fetches preferences off the main thread. A value is stored, bound into
     * the views and enables saving before progress is hidden. On failure an alert offers a retry,
     * which calls this method again, or a cancel, which closes the dialog through cancelDialog and
     * notifies the host.
     */
    private void loadPreferences() {
        getApp();
        showProgress();

        restManager.getJobPreferences()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<JobPreferences>() {
                    @Override
                    protected void onValue(JobPreferences value) {
                        preferences = value;
                        bindPreferences();

                        setPositiveEnabled(true);

                        hideProgress();
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException e) {
                        hideProgress();

                        showAlertDialog(
                                localStorage.getStringAt(R.string.unable_to_load_job_preferences),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        loadPreferences();
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelDialog((AlertDialog) getDialog());
                                    }
                                });
                    }

                    // Empty because the work for a successful load is done in onValue.
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Maps the stored number of days value to the label shown in noOfDaysField. With no configured
     * values, or when no label matches, the value is reset to "90" and the any label is returned.
     * Matching is a substring test on each formatted label, in list order with the any label last,
     * so the first label containing the stored text wins; a stored "3" is found inside any earlier
     * label that displays "30".
     */
    private String buildNoOfDaysLabel() {
        SearchlightApplication app = getApp();

        final String[] noOfDays = app.getConfigurationBundle().getConfigurationNoOfDays();
        if (noOfDays == null || noOfDays.length == 0) {
            preferences.setOrianNoOfDays("90");
            return localStorage.getStringAt(R.string.no_of_days_any);
        }

        final String[] noOfDaysStrings = new String[noOfDays.length];

        for (int i = 0; i < noOfDays.length; i++) {
            noOfDaysStrings[i] =
                    new String(String.format(localStorage.getStringAt(R.string.no_of_days_count), noOfDays[i]));
        }

        ArrayList<String> daysList = new ArrayList<>(Arrays.asList(noOfDaysStrings));
        daysList.add(localStorage.getStringAt(R.string.no_of_days_any));

        if (daysList.size() != 0) {
            for (int i = 0; i < daysList.size(); i++) {
                if (daysList.get(i).contains(preferences.getOrianNoOfDays())) {
                    preferences.setOrianNoOfDays(preferences.getOrianNoOfDays());
                    return daysList.get(i);
                }
            }
        }
        preferences.setOrianNoOfDays("90");
        return localStorage.getStringAt(R.string.no_of_days_any);
    }

    /**
     * Checks the same flag the radio listeners check, so the event is recorded only while tracking
     * is on.
     */
    private void trackDistanceChanged() {
        if (distanceTrackingEnabled) {
            tracker.trackEvent("Job_Search_Preferences", "Distance_Preference_Change_Action",
                    "JSP_Distance_Preference_Changed");
        }
    }

    /**
     * Populates the fields comprising the UI from the loaded preferences.
     */
    private void bindPreferences() {
        SearchlightApplication app = getApp();

        if (keywordSearch) {
            industryContainer.setVisibility(View.GONE);
            industryList.setVisibility(View.GONE);


        } else {

            // flag turns true once the loop body runs, that is whenever StringUtils.asFilteredList
            // returns a non-empty list, even if nothing gets added. Entries that are empty or
            // already present are skipped and at most three are added, so ["Retail", "Retail",
            // "Health"] adds two.
            boolean flag = false;
            for (int i = 0; i < StringUtils.asFilteredList(preferences.getIndustry()).size(); i++) {
                if (!industries.contains(StringUtils.asFilteredList(preferences.getIndustry()).get(i)) && !StringUtils.asFilteredList(preferences.getIndustry()).get(i).equals("")) {
                    if (industries.size() < 3) {
                        industryAdapter.addItem(StringUtils.asFilteredList(preferences.getIndustry()).get(i));

                    }
                }

                flag = true;

                industryAdapter.notifyDataSetChanged();
            }

            // No stored industries: the section starts collapsed with the zero hint in the summary
            // and the toggle set to expand.
            if (flag == false) {
                industryInput.setEnabled(false);
                industryList.setVisibility(View.GONE);
                industryAddButton.setVisibility(View.GONE);
                industryInput.setBackground(null);
                String s = localStorage.getStringAt(R.string.industries_hint_when_zero);
                industryInput.setHint(s);
                industrySummary.setText(s);

                industryToggle.setVisibility(View.VISIBLE);
                industryToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                industryToggle.setTypeface(iconTypeface);
                industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));
                setIndustryInputVisible(true);
            } else if (industries.size() == 3) {
                industryInput.setBackground(null);
                industryInput.setEnabled(false);
                String s = localStorage.getStringAt(R.string.industries_hint_when_three);
                industryInput.setHint(String.format(s, industries.size()));
                industrySummary.setText(String.format(s, industries.size()));
                industryToggle.setTypeface(iconTypeface);
                industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                industryToggle.setVisibility(View.VISIBLE);
                industryToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                industryAddButton.setVisibility(View.GONE);
                industryAddButton.setEnabled(false);
                setIndustryInputVisible(true);
            } else if (industries.size() == 2) {
                industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                industryInput.setEnabled(true);
                String s = localStorage.getStringAt(R.string.industries_hint);
                industryInput.setHint(String.format(s));
                industryToggle.setTypeface(iconTypeface);
                industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                industryToggle.setVisibility(View.VISIBLE);
                industryToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                industryAddButton.setVisibility(View.VISIBLE);
                industryAddButton.setEnabled(true);
                setIndustryInputVisible(false);
            } else if (industries.size() == 1) {
                industryInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                industryInput.setEnabled(true);
                String s = localStorage.getStringAt(R.string.industries_hint);
                industryInput.setHint(String.format(s));
                industryToggle.setTypeface(iconTypeface);
                industryToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                industryToggle.setVisibility(View.VISIBLE);
                industryToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                industryAddButton.setVisibility(View.VISIBLE);
                industryAddButton.setEnabled(true);
                setIndustryInputVisible(false);
            }

            industryToggle.setVisibility(View.VISIBLE);
        }

        // Tapping the industry summary while collapsed clicks the toggle to expand, then shows the
        // summary if three are chosen or the input otherwise. While expanded with three chosen it
        // shows the summary and clicks the toggle to collapse; with one or two it does nothing.
        industrySummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (industryToggle.getText().toString().equals("\uf107")) {
                    industryToggle.performClick();

                    if (industries.size() == 3) {
                        setIndustryInputVisible(true);

                    } else {
                        setIndustryInputVisible(false);
                    }


                } else if (industryToggle.getText().toString().equals("\uf106")) {
                    if (industries.size() == 3) {

                        setIndustryInputVisible(true);
                        industryToggle.performClick();


                    } else if (industries.size() <= 2) {
                        LogUtils.Companion.debug("", "");


                    } else {
                        setIndustryInputVisible(true);
                    }

                }
            }
        });

        // Keyword mode keeps at most one stored job title, and the flag works as for industries.
        // With none the section starts collapsed with the keyword zero hint; with one the input is
        // read-only and the count summary is shown.
        if (keywordSearch) {
            boolean flag2 = false;
            for (int i = 0; i < StringUtils.asFilteredList(preferences.getJobTitles()).size(); i++) {
                if (!jobTitles.contains(StringUtils.asFilteredList(preferences.getJobTitles()).get(i)) && !StringUtils.asFilteredList(preferences.getJobTitles()).get(i).equals("")) {
                    if (jobTitles.size() < 1) {
                        jobTitleAdapter.addJobTitle(StringUtils.asFilteredList(preferences.getJobTitles()).get(i));
                    }
                }

                flag2 = true;
                jobTitleAdapter.notifyDataSetChanged();
            }
            if (flag2 == false) {
                jobTitleInput.setEnabled(false);
                jobTitleList.setVisibility(View.GONE);
                jobTitleAddButton.setVisibility(View.GONE);
                jobTitleInput.setBackground(null);
                String hint_when_zero = localStorage.getStringAt(R.string.titles_hint_when_zero_keyword_search);
                setJobTitleInputVisible(true);
                jobTitleSummary.setText(hint_when_zero);
                jobTitleInput.setHint(hint_when_zero);


                jobTitleToggle.setVisibility(View.VISIBLE);
                jobTitleToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                jobTitleToggle.setTypeface(iconTypeface);
                jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));
            } else if (jobTitles.size() >= 1) {
                jobTitleInput.setBackground(null);
                jobTitleInput.setEnabled(false);
                String hint_when_one = localStorage.getStringAt(R.string.titles_hint_when_one_keyword_search);
                jobTitleInput.setHint(String.format(hint_when_one, jobTitles.size()));
                jobTitleSummary.setText(String.format(hint_when_one, jobTitles.size()));
                setJobTitleInputVisible(true);

                jobTitleToggle.setTypeface(iconTypeface);
                jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                jobTitleToggle.setVisibility(View.VISIBLE);
                jobTitleToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                jobTitleAddButton.setVisibility(View.INVISIBLE);
                jobTitleAddButton.setEnabled(false);

            }
            jobTitleToggle.setVisibility(View.VISIBLE);
        } else {
            // Normal mode keeps up to five stored titles. Five lock the input behind the count
            // summary; one to four leave the input editable with job_title_hint, which is also
            // written into the summary text.
            boolean flag2 = false;
            for (int i = 0; i < StringUtils.asFilteredList(preferences.getJobTitles()).size(); i++) {
                if (!jobTitles.contains(StringUtils.asFilteredList(preferences.getJobTitles()).get(i)) && !StringUtils.asFilteredList(preferences.getJobTitles()).get(i).equals("")) {

                    if (jobTitles.size() < 5) {
                        jobTitleAdapter.addJobTitle(StringUtils.asFilteredList(preferences.getJobTitles()).get(i));
                    }
                }

                flag2 = true;
                jobTitleAdapter.notifyDataSetChanged();
            }
            if (flag2 == false) {
                jobTitleInput.setEnabled(false);
                jobTitleList.setVisibility(View.GONE);
                jobTitleAddButton.setVisibility(View.GONE);
                jobTitleInput.setBackground(null);
                String hint_when_zero = localStorage.getStringAt(R.string.titles_hint_when_zero);
                jobTitleSummary.setText(hint_when_zero);
                setJobTitleInputVisible(true);

                jobTitleInput.setHint(hint_when_zero);

                jobTitleToggle.setVisibility(View.VISIBLE);
                jobTitleToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                jobTitleToggle.setTypeface(iconTypeface);
                jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));
            } else if (jobTitles.size() == 5) {
                jobTitleInput.setBackground(null);
                jobTitleInput.setEnabled(false);
                String hint_when_five = localStorage.getStringAt(R.string.titles_hint_when_five);
                jobTitleInput.setHint(String.format(hint_when_five, jobTitles.size()));


                jobTitleToggle.setTypeface(iconTypeface);
                jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                jobTitleToggle.setVisibility(View.VISIBLE);
                jobTitleToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                jobTitleAddButton.setVisibility(View.INVISIBLE);
                jobTitleAddButton.setEnabled(false);
                jobTitleSummary.setText(String.format(hint_when_five, jobTitles.size()));
                setJobTitleInputVisible(true);
            } else if (jobTitles.size() == 4 || jobTitles.size() == 3 || jobTitles.size() == 2) {
                jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                jobTitleInput.setEnabled(true);
                String hint = localStorage.getStringAt(R.string.job_title_hint);
                jobTitleInput.setHint(String.format(hint));
                jobTitleToggle.setTypeface(iconTypeface);
                jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                jobTitleToggle.setVisibility(View.VISIBLE);
                jobTitleToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                jobTitleAddButton.setVisibility(View.VISIBLE);
                jobTitleAddButton.setEnabled(true);
                jobTitleSummary.setText(String.format(hint));
                setJobTitleInputVisible(false);
            } else if (jobTitles.size() == 1) {
                jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                jobTitleInput.setEnabled(true);
                String hint = localStorage.getStringAt(R.string.job_title_hint);
                jobTitleInput.setHint(String.format(hint));

                jobTitleToggle.setTypeface(iconTypeface);
                jobTitleToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                jobTitleToggle.setVisibility(View.VISIBLE);
                jobTitleToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                jobTitleAddButton.setVisibility(View.VISIBLE);
                jobTitleAddButton.setEnabled(true);
                jobTitleSummary.setText(String.format(hint));
                setJobTitleInputVisible(false);
            }
            jobTitleToggle.setVisibility(View.VISIBLE);

        }

        // Tapping the job title summary mirrors the industry summary, with a cap of one in keyword
        // mode and five otherwise. Unlike the toggle listener, it compares the toggle text with
        // the fa_angle_down and fa_angle_up resource strings.
        jobTitleSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (keywordSearch) {
                    if (jobTitleToggle.getText().toString().equals(getActivity().getResources().getString(R.string.fa_angle_down))) {
                        jobTitleToggle.performClick();

                        if (jobTitles.size() == 1) {
                            setJobTitleInputVisible(true);
                        } else {
                            setJobTitleInputVisible(false);
                        }


                    } else if (jobTitleToggle.getText().toString().equals(getActivity().getResources().getString(R.string.fa_angle_up))) {
                        if (jobTitles.size() == 1) {

                            setJobTitleInputVisible(true);
                            jobTitleToggle.performClick();


                        } else if (jobTitles.size() <= 0) {
                            LogUtils.Companion.debug("", "");


                        } else {
                            setJobTitleInputVisible(true);
                        }

                    }
                } else {

                    if (jobTitleToggle.getText().toString().equals(getActivity().getResources().getString(R.string.fa_angle_down))) {
                        jobTitleToggle.performClick();

                        if (jobTitles.size() == 5) {
                            setJobTitleInputVisible(true);
                        } else {
                            setJobTitleInputVisible(false);
                        }


                    } else if (jobTitleToggle.getText().toString().equals(getActivity().getResources().getString(R.string.fa_angle_up))) {
                        if (jobTitles.size() == 5) {

                            setJobTitleInputVisible(true);
                            jobTitleToggle.performClick();


                        } else if (jobTitles.size() <= 4) {
                            LogUtils.Companion.debug("", "");


                        } else {
                            setJobTitleInputVisible(true);
                        }
                    }

                }
            }
        });


        if (keywordSearch) {
            skillContainer.setVisibility(View.GONE);
            skillList.setVisibility(View.GONE);
        } else {
            // Null stored skills start the section collapsed with the zero hint, the same as an
            // empty list.
            if (preferences.getSkills() != null) {

                boolean flag2 = false;
                // Skills are added without a count limit, skipping empty entries and duplicates.
                for (int i = 0; i < StringUtils.asFilteredList(preferences.getSkills()).size(); i++) {
                    if (!skills.contains(StringUtils.asFilteredList(preferences.getSkills()).get(i)) && !StringUtils.asFilteredList(preferences.getSkills()).get(i).equals("")) {
                        skillAdapter.addSkill(StringUtils.asFilteredList(preferences.getSkills()).get(i));
                    }


                    flag2 = true;
                    skillAdapter.notifyDataSetChanged();
                }
                if (flag2 == false) {
                    skillInput.setEnabled(false);
                    skillList.setVisibility(View.GONE);
                    skillAddButton.setVisibility(View.GONE);
                    skillInput.setBackground(null);
                    String hint_when_zero = localStorage.getStringAt(R.string.skill_hint_when_zero);
                    skillSummary.setText(hint_when_zero);
                    setSkillInputVisible(true);

                    skillInput.setHint(hint_when_zero);

                    skillToggle.setVisibility(View.VISIBLE);
                    skillToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                    skillToggle.setTypeface(iconTypeface);
                    skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));
                } else if (skills.size() > 5) {
                    skillList.setVisibility(View.GONE);
                    skillInput.setBackground(null);
                    skillInput.setEnabled(false);

                    String hint_when_one = localStorage.getStringAt(R.string.skill_hint_when_greater_than_one);
                    skillInput.setHint(String.format(hint_when_one, skills.size()));
                    skillToggle.setTypeface(iconTypeface);
                    skillSummary.setText(String.format(hint_when_one, skills.size()));
                    setSkillInputVisible(true);

                    skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));
                    skillToggle.setVisibility(View.VISIBLE);
                    skillToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                    skillAddButton.setVisibility(View.GONE);
                    skillAddButton.setEnabled(false);


                } else {
                    skillList.setVisibility(View.VISIBLE);
                    skillInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_background));
                    skillInput.setEnabled(true);
                    String hint = localStorage.getStringAt(R.string.skill_hint);
                    skillInput.setHint(String.format(hint));


                    skillToggle.setTypeface(iconTypeface);
                    skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_up));
                    skillToggle.setVisibility(View.VISIBLE);
                    skillToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                    skillAddButton.setVisibility(View.VISIBLE);
                    skillAddButton.setEnabled(true);
                    setSkillInputVisible(false);

                }

            } else {
                skillInput.setEnabled(false);
                skillList.setVisibility(View.GONE);
                skillAddButton.setVisibility(View.GONE);
                skillInput.setBackground(null);
                String s = localStorage.getStringAt(R.string.skill_hint_when_zero);
                skillSummary.setText(s);
                setSkillInputVisible(true);

                skillInput.setHint(s);

                skillToggle.setVisibility(View.VISIBLE);
                skillToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.search_color));
                skillToggle.setTypeface(iconTypeface);
                skillToggle.setText(getActivity().getResources().getString(R.string.fa_angle_down));

            }
        }

        // Tapping the skill summary while collapsed expands through the toggle and shows the
        // input; while expanded it shows the summary instead and leaves the list open.
        skillSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (skillToggle.getText().toString().equals("\uf107")) {
                    skillToggle.performClick();
                    setSkillInputVisible(false);
                } else if (skillToggle.getText().toString().equals("\uf106")) {
                    setSkillInputVisible(true);
                }
            }
        });

        // Distances are stored as strings; a stored value matching none of "5", "10", "15", "25",
        // "50" or "100" leaves every radio unchecked.
        radio5Miles.setChecked("5".equals(preferences.getMiles()));
        radio5Miles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only a check writes; an uncheck event is ignored, so it never clears miles.
                if (checked) {
                    preferences.setMiles("5");

                    if (distanceTrackingEnabled) {
                        trackDistanceChanged();
                    } else {
                        distanceTrackingEnabled = true;
                    }
                }
            }
        });

        radio10Miles.setChecked("10".equals(preferences.getMiles()));
        radio10Miles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    preferences.setMiles("10");

                    if (distanceTrackingEnabled) {
                        trackDistanceChanged();
                    } else {
                        distanceTrackingEnabled = true;
                    }
                }
            }
        });

        radio15Miles.setChecked("15".equals(preferences.getMiles()));
        radio15Miles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    preferences.setMiles("15");

                    if (distanceTrackingEnabled) {
                        trackDistanceChanged();
                    } else {
                        distanceTrackingEnabled = true;
                    }
                }
            }
        });

        radio25Miles.setChecked("25".equals(preferences.getMiles()));
        radio25Miles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    preferences.setMiles("25");

                    if (distanceTrackingEnabled) {
                        trackDistanceChanged();
                    } else {
                        distanceTrackingEnabled = true;
                    }
                }
            }
        });

        radio50Miles.setChecked("50".equals(preferences.getMiles()));
        radio50Miles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    preferences.setMiles("50");

                    if (distanceTrackingEnabled) {
                        trackDistanceChanged();
                    } else {
                        distanceTrackingEnabled = true;
                    }
                }
            }
        });

        radio100Miles.setChecked("100".equals(preferences.getMiles()));
        radio100Miles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    preferences.setMiles("100");

                    if (distanceTrackingEnabled) {
                        trackDistanceChanged();
                    } else {
                        distanceTrackingEnabled = true;
                    }
                }
            }
        });

        // Rebuilt from the five stored location fields so the field shows the saved location as
        // its current selection.
        PlacesAutoCompleteTextView.LocationResult selectedLocation
                = new PlacesAutoCompleteTextView.LocationResult();
        selectedLocation.setDescription(preferences.getLocation());
        selectedLocation.setCity(preferences.getCity());
        selectedLocation.setState(preferences.getState());
        selectedLocation.setPostalCode(preferences.getPostalCode());
        selectedLocation.setCountry(preferences.getCountry());

        locationField.setSelectedLocation(selectedLocation);

        locationField
                .setOnLocationChangedListener(new PlacesAutoCompleteTextView.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(PlacesAutoCompleteTextView.LocationResult location) {
                        // A selection clears the error set by validateInputs; a null location
                        // clears all five fields, which makes validateInputs fail until a new
                        // place is picked.
                        locationField.setError(null);
                        preferences.setLocation(location != null ? location.getDescription()
                                : null);
                        preferences.setCity(location != null ? location.getCity() : null);
                        preferences.setState(location != null ? location.getState() : null);
                        preferences.setPostalCode(location != null ? location.getPostalCode() : null);
                        preferences.setCountry(location != null ? location.getCountry() : null);
                        tracker.trackEvent("Job_Search_Preferences", "Location_Preference_Update_Action",
                                "JSP_Location_Preference_Updated");
                    }

                    @Override
                    public void onLocationCleared() {

                    }
                });

        // Each checkbox is set from preferences before its listener is attached; afterwards every
        // change writes the new state and tracks a checked or unchecked event.
        telecommuteCheckBox.setChecked(preferences.isTelecommute());
        telecommuteCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                preferences.setTelecommute(checked);
                if (checked) {
                    tracker.trackEvent("Job_Search_Preferences", "Telecommute_Preference_Checked/Unchecked_Action",
                            "JSP_Telecommute_Preference_Checked");
                } else {
                    tracker.trackEvent("Job_Search_Preferences", "Telecommute_Preference_Checked/Unchecked_Action",
                            "JSP_Telecommute_Preference_Unchecked");
                }
            }
        });

        fullTimeCheckBox.setChecked(preferences.isFullTime());
        fullTimeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                preferences.setFullTime(checked);
                if (checked) {
                    tracker.trackEvent("Job_Search_Preferences", "Desired_Hours_Checked/Unchecked",
                            "JSP_Desired_Hours_Checked_Full_Time");
                } else {
                    tracker.trackEvent("Job_Search_Preferences", "Desired_Hours_Checked/Unchecked",
                            "JSP_Desired_Hours_Unchecked_Full_Time");
                }
            }
        });

        partTimeCheckBox.setChecked(preferences.isPartTime());
        partTimeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                preferences.setPartTime(checked);
                if (checked) {
                    tracker.trackEvent("Job_Search_Preferences", "Desired_Hours_Checked/Unchecked",
                            "JSP_Desired_Hours_Checked_Part_Time");
                } else {
                    tracker.trackEvent("Job_Search_Preferences", "Desired_Hours_Checked/Unchecked",
                            "JSP_Desired_Hours_Unchecked_Part_Time");
                }

            }
        });

        permanentCheckBox.setChecked(preferences.isPermanent());
        permanentCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                preferences.setPermanent(checked);
                if (checked) {
                    tracker.trackEvent("Job_Search_Preferences", "Type_of_Job_Checked/Unchecked",
                            "JSP_Job_Type_Checked_Permanent");
                } else {
                    tracker.trackEvent("Job_Search_Preferences", "Type_of_Job_Checked/Unchecked",
                            "JSP_Job_Type_Unchecked_Permanent");
                }
            }
        });

        contractCheckBox.setChecked(preferences.isContract());
        contractCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                preferences.setContract(checked);
                if (checked) {
                    tracker.trackEvent("Job_Search_Preferences", "Type_of_Job_Checked/Unchecked",
                            "JSP_Job_Type_Checked_Contract");
                } else {
                    tracker.trackEvent("Job_Search_Preferences", "Type_of_Job_Checked/Unchecked",
                            "JSP_Job_Type_Unchecked_Contract");
                }
            }
        });

        // Shows the stored experience text; tapping opens showExperienceDialog to replace it.
        experienceLevelField.setText(preferences.getExperienceLevel());
        experienceLevelField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExperienceDialog(experienceLevelField);
            }
        });

        // A master id of 0 counts as no education chosen; an id with no matching value also falls
        // back to the label text.
        if (preferences.getEducationLevelMasterId() != 0) {
            String education = app.getEducationValue(
                    preferences.getEducationLevelMasterId());

            if (education == null) {
                education = localStorage.getStringAt(R.string.education_level_label);
            }

            educationLevelField.setText(education);
        } else {
            educationLevelField.setText(localStorage.getStringAt(R.string.education_level_label));
        }

        // A null value defaults to "90" with the any label, the same default buildNoOfDaysLabel
        // uses.
        if (preferences.getOrianNoOfDays() != null) {
            String orianNoOfDays = buildNoOfDaysLabel();
            if (orianNoOfDays != null) {
                noOfDaysField.setText(orianNoOfDays);
            }
        } else {
            preferences.setOrianNoOfDays("90");
            noOfDaysField.setText(localStorage.getStringAt(R.string.no_of_days_any));
        }

        educationLevelField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEducationDialog((EditText) educationLevelField);
            }
        });

        noOfDaysField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoOfDaysDialog((EditText) noOfDaysField);
            }
        });

        // Cursors start hidden and return on the first touch through OnTouchAutoListener;
        // focusable in touch mode lets a tap focus the inputs.
        hideKeyboard();
        industryInput.setCursorVisible(false);
        industryInput.setFocusableInTouchMode(true);
        industryInput.setFocusable(true);
        skillInput.setCursorVisible(false);
        skillInput.setFocusableInTouchMode(true);
        skillInput.setFocusable(true);
        jobTitleInput.setCursorVisible(false);
        jobTitleInput.setFocusableInTouchMode(true);
        jobTitleInput.setFocusable(true);

        industryInput.setOnTouchListener(new OnTouchAutoListener());
        skillInput.setOnTouchListener(new OnTouchAutoListener());
        jobTitleInput.setOnTouchListener(new OnTouchAutoListener());
    }

    /**
     * Controls the cancel action. In inline mode it acts on the dialog's negative button and is
     * skipped while that is still null; otherwise the host is cast to JobPreferencesActivity,
     * which throws ClassCastException for any other host.
     */
    private void setSaveEnabled(boolean enabled) {
        if (usesInlineProgress) {
            if (negativeButton != null) {
                negativeButton.setEnabled(enabled);
            }
        } else {
            JobPreferencesActivity activity = (JobPreferencesActivity) getActivity();
            activity.getNegativeActionView().setEnabled(enabled);
        }
    }

    /**
     * Controls the save action the same way, through the positive dialog button or the activity's
     * positive action view.
     */
    private void setPositiveEnabled(boolean enabled) {
        if (usesInlineProgress) {
            if (positiveButton != null) {
                positiveButton.setEnabled(enabled);
            }
        } else {
            JobPreferencesActivity activity = (JobPreferencesActivity) getActivity();
            activity.getPositiveActionView().setEnabled(enabled);
        }
    }

    private boolean validateInputs() {
        getApp();
        boolean validated = true;

        int validations = 0;

        // Validate that the job title(s) entry box is not empty
        if (preferences.getJobTitles().length == 0) {
            if (keywordSearch) {
                jobTitleInput.setHint(localStorage.getStringAt(R.string.preferred_job_titles_hint_keyword_search));
                validations++;
                jobTitleError.setVisibility(View.VISIBLE);
                jobTitleError.setText(localStorage.getStringAt(R.string.required_field_message));
                jobTitleInput.setEnabled(true);
                setJobTitleInputVisible(false);
                jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.edit_text_error_background));
                jobTitleToggle.setText("\uf106");
                expandView(jobTitleList);
                jobTitleAddButton.setVisibility(View.VISIBLE);
                jobTitleAddButton.setEnabled(true);
            } else {
                jobTitleInput.setHint(localStorage.getStringAt(R.string.job_title_hint));
                validations++;
                jobTitleError.setVisibility(View.VISIBLE);
                jobTitleError.setText(localStorage.getStringAt(R.string.required_field_message));
                jobTitleInput.setEnabled(true);
                setJobTitleInputVisible(false);
                jobTitleInput.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.edit_text_error_background));
                jobTitleToggle.setText("\uf106");
                expandView(jobTitleList);
                jobTitleAddButton.setVisibility(View.VISIBLE);
                jobTitleAddButton.setEnabled(true);

            }
        } else {
            jobTitleError.setVisibility(View.GONE);
        }

        // Validate that the location was picked from the suggestions
        if (preferences.getLocation() == null) {
            // The error is cleared by the location listener once a suggestion is picked.
            locationField.setError(localStorage.getStringAt(R.string.select_from_suggestions));
            validations++;
        }

        if (validations != 0) {
            validated = false;
        }

        return validated;
    }

    /**
     * Replaces the form with the loading view, disables the positive button, and restarts the dot
     * animation task on the thread pool. The task publishes indices 0 to dotCount - 1 two seconds
     * apart and loops forever; onProgressUpdate, on the main thread, shows only the dot with that
     * index. With three dots, dot 0 shows at once, dot 1 after 2 s, dot 2 after 4 s, then dot 0
     * again after 6 s.
     */
    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        if (usesInlineProgress) {
            if (positiveButton != null) {
                positiveButton.setEnabled(false);
            }
        }

        if (loadingTask != null) {
            loadingTask.cancel(true);
        }

        // Counted once when loading starts, so dots added later are not animated.
        final int dotCount = loadingDots.getChildCount();
        // Shows one loading dot at a time, moving on every two seconds until cancelled
        loadingTask = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                while (true) {
                    int i = 0;
                    do {
                        publishProgress(i);
                        try {
                            // cancel(true) interrupts this sleep, and the catch ends the task.
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            return null;
                        }
                        // Also checked after each sleep in case cancellation arrived without an
                        // interrupt.
                        if (isCancelled()) {
                            return null;
                        }
                        i++;
                    } while (i < dotCount);
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                int visibleIndex = values[0];
                for (int i = 0; i < dotCount; i++) {
                    loadingDots.getChildAt(i).setVisibility(i == visibleIndex ? View.VISIBLE : View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Restores the form and the positive button and stops the dot task; cancelling a task that has
     * already finished has no effect.
     */
    private void hideLoading() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (usesInlineProgress) {
            if (positiveButton != null) {
                positiveButton.setEnabled(true);
            }
        }

        if (loadingTask != null) {
            loadingTask.cancel(true);
            loadingTask = null;
        }
    }

    /**
     * The dot task is cancelled before the views go away so it stops publishing updates to them.
     */
    @Override
    public void onDestroyView() {
        if (loadingTask != null) {
            loadingTask.cancel(true);
            loadingTask = null;
        }
        super.onDestroyView();
    }

}
