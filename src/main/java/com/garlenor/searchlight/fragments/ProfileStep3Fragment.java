/*
 * Runs one step of a job-profile form: up to three preferred companies, a job type, desired hours,
 * optional part-time weekly hours and a list of skills. onCreateView binds the views, then
 * setupFormFields installs defaults and calls loadResponse to prefill everything from the host
 * JobProfileActivity's AllStepsResponse. Dialogs, adapter callbacks and add buttons then change
 * the shared fields targetCompanies, jobTypes, desiredHours, preferredWeeklyHours and userSkills.
 * hasChanges compares those fields with the stored response, and buildRequest packs them into the
 * StepTwoRequest that getStepTwoRequest returns, so buildRequest must run first.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.adapters.IndustryAdapter;
import com.garlenor.searchlight.adapters.JobTitleAdapter;
import com.garlenor.searchlight.adapters.ProfileAutoAdapter;
import com.garlenor.searchlight.contract.JobProfileActivityContract;
import com.garlenor.searchlight.dto.AllStepsResponse;
import com.garlenor.searchlight.dto.StepTwoRequest;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the add-company button and as the delete callback for both
 * adapters: removeAt2 for companies and removeAt for skills.
 */
public class ProfileStep3Fragment extends ProfileBaseFragment implements View.OnClickListener, IndustryAdapter.OnIndustryDelete, JobTitleAdapter.OnJobTitleDelete {


    @BindView(R.id.new_company_auto_complete_text_view) MuseoSansEditText mCompanyEditText;
    @BindView(R.id.add_company_button) ImageButton mAddCompanyButton;
    @BindView(R.id.preferred_company_recycler_view) RecyclerView mCompanyRecyclerView;
    @BindView(R.id.label_preferred_companies) MuseoSansTextView mCompanyLabel;
    @BindView(R.id.drop_down_type_of_job) MuseoSansEditText dropDownTypeOfJob;
    @BindView(R.id.txtTypeOfJobLabel) MuseoSansTextView txtTypeOfJobLabel;
    @BindView(R.id.drop_down_desire_hours) MuseoSansEditText dropDownDesireHours;

    @BindView(R.id.txtTypeOfDesireHourLabel) MuseoSansTextView txtTypeOfDesireHourLabel;

    /**
     * This spacer is always shown or hidden together with weeklyDesiredHoursLayout.
     */
    @BindView(R.id.spaceInCaseOfPartTimeDropdown) Space spaceInCaseOfPartTimeDropdown;
    @BindView(R.id.txtOfWeeklyDesireHourLabel) MuseoSansTextView txtOfWeeklyDesireHourLabel;
    @BindView(R.id.weekly_desired_hours_dropdown) MuseoSansEditText dropDownDesireWeeklyHours;
    @BindView(R.id.weekly_desired_hours_layout) LinearLayout weeklyDesiredHoursLayout;
    @BindView(R.id.skill_recycler_view) RecyclerView skillList;
    @BindView(R.id.skill_auto_complete_text_view) AutoCompleteTextView mSkillAutoCompleteTextView;
    @BindView(R.id.label_preferred_skills) MuseoSansTextView mSkillsLabel;
    @BindView(R.id.add_skill_button) ImageButton mAddSkillButton;

    /**
     * Assigned in onAttach by casting the host activity, so the host must implement
     * ProfileActivityView; onCreateView calls setButtonsEnabled on it.
     */
    JobProfileActivityContract.ProfileActivityView activityView;
    IndustryAdapter industryAdapter;
    JobTitleAdapter jobTitleAdapter;
    /**
     * Set in onCreate and refreshed in setUserVisibleHint; loadResponse prefills the two dropdowns
     * only while it is non-null.
     */
    private SearchlightApplication application;

    /**
     * Created in setupSkillSection rather than in the constructor, so it stays null until the view
     * exists and addSkill does nothing before then.
     */
    private ArrayList<String> userSkills;
    private ArrayList<String> targetCompanies;
    /**
     * Holds the request strings "Permanent" and/or "Contract" built by KeyValue, not the localized
     * labels shown in the dropdown.
     */
    private ArrayList<String> jobTypes;
    private ArrayList<String> desiredHours;
    /**
     * Holds a display label (the localized "Any" label or a value of partTimeHrMap), not a key;
     * buildRequest turns it back into a key.
     */
    private String preferredWeeklyHours;
    StepTwoRequest stepTwoRequest;
    /**
     * Maps weekly-hour keys to their labels; read from the steps response in setupFormFields and
     * null until then, or if the response has none.
     */
    private LinkedHashMap<String, String> partTimeHrMap;


    /**
     * Starts the selection lists empty so the dialogs and hasChanges can use them; userSkills is
     * left for setupSkillSection.
     */
    public ProfileStep3Fragment(){
        jobTypes = new ArrayList<>();
        desiredHours = new ArrayList<>();
        preferredWeeklyHours = "";
        partTimeHrMap = null;
        targetCompanies = new ArrayList<>();

    }

    private void readArguments() {
        getArguments();
    }

    // On the search action: hide the keyboard and show suggestions for the typed skill
    protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener(){
       @Override
       public boolean onEditorAction(TextView view, int id, KeyEvent event){
          // Any action other than search returns false, so the default editor handling still runs.
          boolean handled = false;
          // Only the search action is handled, which setupSkillSection requests through
          // setImeOptions.
          if(id == EditorInfo.IME_ACTION_SEARCH){
             AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;

              hideKeyboard(autoCompleteTextView);

             showDropDownIfLongEnough(autoCompleteTextView);
             handled = true;
          }
          return handled;
       }
    };

    /**
     * Suggestions are forced only from three characters: "ja" shows nothing, "jav" opens the
     * dropdown.
     */
    private void showDropDownIfLongEnough(AutoCompleteTextView view){
        String text = view.getText().toString();
        if(!StringUtils.isNullOrEmpty(text) &&
          text.length() >= 3){
           view.showDropDown();
        }

    }

    /**
     * Attaches an empty Bundle, so getArguments is never null for instances made here.
     */
    public static Fragment newInstance() {
        Fragment fragment = new ProfileStep3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The array order is the order shown in the dialog and the index that showJobTypeDialog's
     * callback receives; keys 1 to 3 select what buildJobTypes returns.
     */
    private KeyValue[] getJobTypeOptions() {
        KeyValue []options = new KeyValue[3];
        options[0] = new KeyValue(1, localStorage.getStringAt(R.string.no_of_days_any));
        options[1] = new KeyValue(2, localStorage.getStringAt(R.string.permanent));
        options[2] = new KeyValue(3, localStorage.getStringAt(R.string.contract));
        return options;
    }


    /**
     * Labels stay parallel to getJobTypeOptions by index, so labels[i] and options[i] describe the
     * same choice.
     */
    private String[] getJobTypeLabels() {
        String []labels = new String[3];
        KeyValue []options = getJobTypeOptions();
        for (int i = 0; i < options.length; i++) {
            labels[i] = options[i].getLabel();
        }
        return labels;
    }

    /**
     * Puts the "Any" label first, then the map's labels in LinkedHashMap insertion order; it needs
     * a non-null partTimeHrMap, and the only listener that opens this dialog is installed when the
     * map is non-null.
     */
    private String[] getWeeklyHourLabels() {
        ArrayList<String> labels = new ArrayList<>();
        labels.add(localStorage.getStringAt(R.string.no_of_days_any));
        labels.addAll(partTimeHrMap.values());

        return labels.toArray(new String[labels.size()]);
    }

    /**
     * Keys 1 to 3 select what buildDesiredHours returns: both hour types, full time only or part
     * time only.
     */
    private KeyValueDesiredHour[] getDesiredHourOptions() {
        KeyValueDesiredHour []options = new KeyValueDesiredHour[3];
        options[0] = new KeyValueDesiredHour(1, localStorage.getStringAt(R.string.no_of_days_any));
        options[1] = new KeyValueDesiredHour(2, localStorage.getStringAt(R.string.full_time));
        options[2] = new KeyValueDesiredHour(3, localStorage.getStringAt(R.string.part_time));
        return options;
    }

    private String[] getDesiredHourLabels() {
        String []labels = new String[3];
        KeyValueDesiredHour []options = getDesiredHourOptions();
        for (int i = 0; i < options.length; i++) {
            labels[i] = options[i].getLabel();
        }
        return labels;
    }

    /**
     * Choosing item i writes labels[i] into the field and replaces jobTypes with
     * options[i].buildJobTypes(); for example, index 1 gives ["Permanent"]. Cancel leaves both
     * untouched.
     */
    private void showJobTypeDialog(final EditText dropDown) {
        final KeyValue []options = getJobTypeOptions();
        final String []labels = getJobTypeLabels();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(localStorage.getStringAt(R.string.job_profile_type_of_job_label));
        builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dropDown.setText(labels[i]);
                jobTypes.clear();
                jobTypes.addAll(options[i].buildJobTypes());
            }
        });
        builder.show();
    }

    private void showDesiredHoursDialog(final EditText dropDown) {
        final KeyValueDesiredHour[] options = getDesiredHourOptions();
        final String[] labels = getDesiredHourLabels();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(localStorage.getStringAt(R.string.job_profile_desired_hours_label));
        builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dropDown.setText(labels[i]);
                // labels[2] is the part-time label. The weekly section appears only if the steps
                // response enables part-time hour matching; any other choice hides it. Picking
                // part time with matching disabled leaves visibility unchanged.
                if (labels[i].equals(labels[2])) {
                    if (getActivity() != null  && ((JobProfileActivity)getActivity()).getStepsResponse() != null && ((JobProfileActivity)getActivity()).getStepsResponse().isPartTimeHoursMatchingEnabled()) {
                        weeklyDesiredHoursLayout.setVisibility(View.VISIBLE);
                        spaceInCaseOfPartTimeDropdown.setVisibility(View.VISIBLE);
                    }
                } else {
                    weeklyDesiredHoursLayout.setVisibility(View.GONE);
                    spaceInCaseOfPartTimeDropdown.setVisibility(View.GONE);
                }

                // For example, index 0 ("Any") yields ["Full time", "Part time"] and index 2
                // yields ["Part time"].
                desiredHours.clear();
                desiredHours.addAll(options[i].buildDesiredHours());
            }
        });
        builder.show();
    }

    /**
     * Stores the chosen label rather than its key; buildRequest later finds the key with
     * findKeyByValue.
     */
    private void showWeeklyHoursDialog(final EditText dropDown) {
        final String[] labels = getWeeklyHourLabels();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(localStorage.getStringAt(R.string.weekly_hours));
        builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dropDown.setText(labels[i]);
                preferredWeeklyHours = labels[i];
            }
        });
        builder.show();
    }

    private void setupFormFields() {
        // Emptied before the adapter is built on it, so the recycler starts blank and loadResponse
        // refills it from the response.
        targetCompanies.clear();
        mCompanyEditText.setHint(localStorage.getStringAt(R.string.company_edit_text_hint));
        mCompanyLabel.setText(localStorage.getStringAt(R.string.job_profile_preferred_company));
        mAddCompanyButton.setOnClickListener(this);
        industryAdapter = new IndustryAdapter(getActivity(), targetCompanies);
        industryAdapter.setOnIndustryDeleteListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mCompanyRecyclerView.setLayoutManager(mLayoutManager);
        mCompanyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mCompanyRecyclerView.setAdapter(industryAdapter);

        txtTypeOfJobLabel.setText(localStorage.getStringAt(R.string.job_profile_type_of_job_label));
        dropDownTypeOfJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJobTypeDialog(dropDownTypeOfJob);
            }
        });
        // Defaults the job type to "Any", which means both types, before loadResponse may replace
        // it with a single stored type.
        dropDownTypeOfJob.setText(localStorage.getStringAt(R.string.no_of_days_any));
        jobTypes.clear();
        jobTypes.addAll((new KeyValue(1, localStorage.getStringAt(R.string.no_of_days_any))).buildJobTypes());


        txtTypeOfDesireHourLabel.setText(localStorage.getStringAt(R.string.job_profile_desired_hours_label));
        // Desired hours likewise default to "Any", meaning both full and part time.
        dropDownDesireHours.setText(localStorage.getStringAt(R.string.no_of_days_any));
        desiredHours.clear();
        desiredHours.addAll((new KeyValueDesiredHour(1, localStorage.getStringAt(R.string.no_of_days_any))).buildDesiredHours());
        dropDownDesireHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDesiredHoursDialog(dropDownDesireHours);
            }
        });

        // Casts the host to JobProfileActivity and reads its steps response without a null check
        // here; the map decides whether the weekly dropdown can be opened.
        partTimeHrMap = ((JobProfileActivity)getActivity()).getStepsResponse().getPartTimeHrMap();
        txtOfWeeklyDesireHourLabel.setText(localStorage.getStringAt(R.string.weekly_desired_hours));
        dropDownDesireWeeklyHours.setText(localStorage.getStringAt(R.string.no_of_days_any));

        // Without a map the weekly dropdown shows "Any" but gets no click listener, and
        // preferredWeeklyHours keeps its earlier value ("" from the constructor on first setup).
        if (partTimeHrMap != null) {
            preferredWeeklyHours = localStorage.getStringAt(R.string.no_of_days_any);

            dropDownDesireWeeklyHours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWeeklyHoursDialog(dropDownDesireWeeklyHours);
                }
            });
        }

        // Must precede loadResponse, because loadResponse adds stored skills through addSkill,
        // which does nothing while jobTitleAdapter or userSkills is null.
        setupSkillSection();

        // Runs last, so stored values override the defaults set above.
        AllStepsResponse allStepsResponse = ((JobProfileActivity)getActivity()).getStepsResponse();
        loadResponse(allStepsResponse);
    }

    private void setupSkillSection() {
        // A new list each time the view is created drops skills from any earlier view;
        // loadResponse then adds the stored ones back.
        userSkills = new ArrayList<String>();
        jobTitleAdapter = new JobTitleAdapter(getActivity(), userSkills );
        jobTitleAdapter.setOnJobTitleDeleteListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        skillList.setLayoutManager(mLayoutManager);
        skillList.setItemAnimator(new DefaultItemAnimator());
        skillList.setAdapter(jobTitleAdapter);
        skillList.setNestedScrollingEnabled(false);
        mSkillsLabel.setText(localStorage.getStringAt(R.string.preferred_job_skills));
        mSkillAutoCompleteTextView.setHint(localStorage.getStringAt(R.string.job_profile_skills_hint));
        // The keyboard's action key becomes search, which editorActionListener handles by hiding
        // the keyboard and showing suggestions.
        mSkillAutoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSkillAutoCompleteTextView.setOnEditorActionListener(editorActionListener);
        mSkillAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the skill from the field's current text rather than from the adapter
                // position.
                String skill = mSkillAutoCompleteTextView.getEditableText().toString();
                if(skill != null){
                    if(!skill.equals("")){
                        addSkill(skill);
                    }
                }
                // The field is cleared whether or not a skill was added.
                mSkillAutoCompleteTextView.setText("");
            }
        });
        mAddSkillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button follows the same rule as picking a suggestion: non-empty text is
                // added, then the field is cleared.
                String skill = mSkillAutoCompleteTextView.getEditableText().toString();
                if(skill != null){
                    if(!skill.equals("")){
                        addSkill(skill);
                    }
                }
                mSkillAutoCompleteTextView.setText("");
            }
        });
        mSkillAutoCompleteTextView.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 2));
        mSkillAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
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
    }

    /**
     * Duplicates are checked with case-sensitive contains on userSkills, so "Java" and "java" can
     * both be added; the new skill itself goes through jobTitleAdapter.addJobTitle.
     */
    private void addSkill(String skill) {
        if (jobTitleAdapter != null && userSkills != null) {
            if (!userSkills.contains(skill)) {
                jobTitleAdapter.addJobTitle(skill);
            }
        }
    }
    /**
     * A company is accepted only if it is non-empty, not already listed and fewer than three are
     * held; for example, the third accepted company disables the button and field, and a fourth is
     * refused by the size check.
     */
    private void addCompany(String company) {
        if (industryAdapter != null && !StringUtils.isNullOrEmpty(company) &&
                !targetCompanies.contains(company) && targetCompanies.size() < 3) {
            industryAdapter.addItem(company);
            industryAdapter.notifyDataSetChanged();
            // The size read after addItem decides whether the inputs lock at three or stay
            // enabled.
            if (targetCompanies.size() == 3) {
                mAddCompanyButton.setEnabled(false);
                mCompanyEditText.setEnabled(false);
            } else if (targetCompanies.size() <= 3) {
                mAddCompanyButton.setEnabled(true);
                mCompanyEditText.setEnabled(true);
            }
            // Clearing happens only on a successful add, so rejected text stays in the field.
            this.mCompanyEditText.setText("");
        }
    }

    /**
     * Checks companies, job types, desired hours, weekly hours and skills in that order and
     * returns true at the first difference. Lists are compared without regard to order; when the
     * stored list is null or empty, any non-empty local list counts as a change.
     */
    public boolean hasChanges() {
        AllStepsResponse response = ((JobProfileActivity)getActivity()).getStepsResponse();
        boolean hasChanges = false;

        if (response != null && response.getTargetCompanyList() != null &&
                response.getTargetCompanyList().size() > 0) {
            hasChanges = !listsEqual(response.getTargetCompanyList(), targetCompanies);
        } else {
            if(targetCompanies != null){
                if(targetCompanies.size() > 0){
                    hasChanges = true;
                }
            }
        }

        if (hasChanges) {
            return true;
        }
        if (response != null) {
            // The telecommute entry is dropped because jobTypes never holds it: stored
            // ["Permanent", "Willing to Telecommute"] against local ["Permanent"] reports no
            // change.
            List<String> filteredJobTypeList = filterOutTelecommute(response.getUserJobTypeList());

            if (filteredJobTypeList != null && filteredJobTypeList.size() > 0) {
                // With an empty stored list, the default "Any" (two job types) counts as a change,
                // since jobTypes then has two entries.
                hasChanges = !listsEqual(filteredJobTypeList, jobTypes);
            } else {
                if (jobTypes != null) {
                    if (jobTypes.size() > 0) {
                        hasChanges = true;
                    }
                }
            }

            if (hasChanges) {
                return true;
            }
        }


        // Desired hours follow the same rule: an empty stored list against the default ["Full
        // time", "Part time"] counts as a change.
        if (response != null && response.getUserDesiredHourList() != null &&
                response.getUserDesiredHourList().size() > 0) {
            hasChanges = !listsEqual(response.getUserDesiredHourList(), desiredHours);
        } else {
            if(desiredHours != null){

                if(desiredHours.size() > 0){
                    hasChanges = true;
                }
            }
        }

        if(hasChanges){
            return true;
        }

        if (response != null) {
            // The stored value is compared with the label held in preferredWeeklyHours. Before
            // setupFormFields sets it, that field is "" from the constructor. An empty stored value
            // counts as "Any" once the part-time hour map exists.
            String storedWeeklyHours = response.getPreferredWeeklyHours();
            if (storedWeeklyHours.isEmpty() && partTimeHrMap != null) {
                storedWeeklyHours = localStorage.getStringAt(R.string.no_of_days_any);
            }
            if (!storedWeeklyHours.equals(preferredWeeklyHours)) {
                hasChanges = true;
            }
        }

        if(hasChanges){
            return true;
        }

        // Skills come last; userSkills is compared only after setupSkillSection has created it.
        if (response != null && response.getUserSkillList() != null &&
                response.getUserSkillList().size() > 0) {
            hasChanges = !listsEqual(response.getUserSkillList(), userSkills);
        } else {
            if(userSkills != null){
                if(userSkills.size() > 0){
                    hasChanges = true;
                }

            }
        }

        if(hasChanges){
            return true;
        }

        return false;
    }

    /**
     * Null until buildRequest has run at least once.
     */
    public StepTwoRequest getStepTwoRequest() {
        return stepTwoRequest;
    }

    /**
     * Company delete callback: removes the entry and unlocks the add inputs once fewer than three
     * remain, undoing the lock set in addCompany.
     */
    @Override
    public void removeAt2(int position) {
        targetCompanies.remove(position);
        industryAdapter.notifyDataSetChanged();
        if (targetCompanies.size() < 3) {
            mAddCompanyButton.setEnabled(true);
            mCompanyEditText.setEnabled(true);
        }
    }

    /**
     * Builds a new list without entries exactly equal, case-sensitive, to "Willing to
     * Telecommute", and leaves the input list unchanged.
     */
    public List<String> filterOutTelecommute(List<String> list) {
        List<String> filteredList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals("Willing to Telecommute")) {
                filteredList.add(list.get(i));
            }
        }

        return filteredList;
    }

    /**
     * Skill delete callback: removes by position from userSkills and redraws the list.
     */
    @Override
    public void removeAt(int position) {

        userSkills.remove(position);
        jobTitleAdapter.notifyDataSetChanged();
    }

    // Sorted copies of both lists are compared
    public boolean listsEqual(List<String> first, List<String> second) {

        // Two nulls compare equal, and exactly one null compares unequal.
        if (first == null && second == null) {
            return true;
        }

        if ((first == null && second != null) || (first != null && second == null)) {
            return false;
        }

        // Different sizes return false without sorting.
        if (first.size() != second.size()) {
            return false;
        }

        // Only size and content count, not order: ["B","A"] and ["A","B"] compare equal. Copies
        // are sorted, so the callers' own lists, including targetCompanies and userSkills, keep
        // their order.
        List<String> sortedFirst = new ArrayList<>(first);
        List<String> sortedSecond = new ArrayList<>(second);
        Collections.sort(sortedFirst);
        Collections.sort(sortedSecond);
        return sortedFirst.equals(sortedSecond);
    }

    /**
     * Linear scan that returns the first key whose label equals value, or "" when none does; for
     * example, {"k1":"L1","k2":"L2"} and "L2" give "k2".
     */
    private String findKeyByValue(LinkedHashMap<String, String> map, String value) {

        for(Map.Entry<String, String> entry: map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * Rebuilds the form from a stored response, then enables the activity's buttons even when
     * response is null.
     */
    public void loadResponse(AllStepsResponse response) {
        // Cleared first, then refilled through addCompany, so its rules (no duplicates, at most
        // three, input locking) also apply to stored data.
        targetCompanies.clear();
        if (response != null) {

            if(response.getTargetCompanyList() != null) {
                for (int i = 0; i < response.getTargetCompanyList().size(); i++) {
                    addCompany(response.getTargetCompanyList().get(i));
                }
            }
            // Dropdown prefill happens only while the view is bound and application is set;
            // otherwise the defaults from setupFormFields stay.
            if(dropDownTypeOfJob != null && application != null) {
                if (response.getUserJobTypeList() != null) {
                    if (response.getUserJobTypeList().size() > 0) {

                        List<String> list = new ArrayList<>();
                        list.addAll(filterOutTelecommute(response.getUserJobTypeList()));

                        // One stored type maps to Permanent or Contract (compared ignoring case)
                        // and two map to "Any"; an unknown single value or any other count keeps
                        // the current selection.
                        if (list.size() == 1) {
                            if (list.get(0).toLowerCase().equalsIgnoreCase("Permanent".toLowerCase())) {
                                dropDownTypeOfJob.setText(localStorage.getStringAt(R.string.permanent));
                                jobTypes.clear();
                                jobTypes.addAll((new KeyValue(2, localStorage.getStringAt(R.string.permanent))).buildJobTypes());
                            } else if (list.get(0).toLowerCase().equalsIgnoreCase("Contract".toLowerCase())) {
                                dropDownTypeOfJob.setText(localStorage.getStringAt(R.string.contract));
                                jobTypes.clear();
                                jobTypes.addAll((new KeyValue(3, localStorage.getStringAt(R.string.contract))).buildJobTypes());
                            }
                        } else if (list.size() == 2) {
                            dropDownTypeOfJob.setText(localStorage.getStringAt(R.string.no_of_days_any));
                            jobTypes.clear();
                            jobTypes.addAll((new KeyValue(1, localStorage.getStringAt(R.string.no_of_days_any))).buildJobTypes());
                        }
                    }
                }
            }
            if(dropDownDesireHours != null && application != null) {
                if (response.getUserDesiredHourList() != null) {
                    if (response.getUserDesiredHourList().size() > 0) {
                        // Same mapping for hours: one entry selects full time or part time, two
                        // entries select "Any".
                        if (response.getUserDesiredHourList().size() == 1){
                            if (response.getUserDesiredHourList().get(0).toLowerCase().equalsIgnoreCase("Full time".toLowerCase())) {
                                dropDownDesireHours.setText(localStorage.getStringAt(R.string.full_time));
                                desiredHours.clear();
                                desiredHours.addAll((new KeyValueDesiredHour(2, localStorage.getStringAt(R.string.full_time))).buildDesiredHours());
                            } else if (response.getUserDesiredHourList().get(0).toLowerCase().equalsIgnoreCase("Part time".toLowerCase())) {
                                dropDownDesireHours.setText(localStorage.getStringAt(R.string.part_time));
                                desiredHours.clear();
                                desiredHours.addAll((new KeyValueDesiredHour(3, localStorage.getStringAt(R.string.part_time))).buildDesiredHours());

                                // Stored part time with matching enabled shows the weekly
                                // dropdown: an empty stored value selects "Any", otherwise the
                                // stored text is shown and kept, and buildRequest later looks it
                                // up as a map label.
                                if (getActivity() != null   &&  ((JobProfileActivity)getActivity()).getStepsResponse().isPartTimeHoursMatchingEnabled()) {
                                    weeklyDesiredHoursLayout.setVisibility(View.VISIBLE);
                                    spaceInCaseOfPartTimeDropdown.setVisibility(View.VISIBLE);

                                    if (response.getPreferredWeeklyHours().isEmpty()) {
                                        preferredWeeklyHours = localStorage.getStringAt(R.string.no_of_days_any);
                                        dropDownDesireWeeklyHours.setText(localStorage.getStringAt(R.string.no_of_days_any));
                                    } else {
                                        preferredWeeklyHours = response.getPreferredWeeklyHours();
                                        dropDownDesireWeeklyHours.setText(response.getPreferredWeeklyHours());
                                    }
                                } else {
                                    weeklyDesiredHoursLayout.setVisibility(View.GONE);
                                    spaceInCaseOfPartTimeDropdown.setVisibility(View.GONE);
                                }

                            }
                        } else if (response.getUserDesiredHourList().size() == 2) {
                            dropDownDesireHours.setText(localStorage.getStringAt(R.string.no_of_days_any));
                            desiredHours.clear();
                            desiredHours.addAll((new KeyValueDesiredHour(1, localStorage.getStringAt(R.string.no_of_days_any))).buildDesiredHours());
                        }
                    }
                }
            }

            // Skills are added one by one through addSkill, so exact duplicates in the response
            // collapse to one entry.
            if (response.getUserSkillList() != null) {
                for (int i = 0; i < response.getUserSkillList().size(); i++) {
                    addSkill(response.getUserSkillList().get(i));
                }
            }
        }
        // Buttons are enabled whatever the response held; the arguments are passed through to the
        // activity as they stand.
        if((JobProfileActivity)getActivity() != null) {
            ((JobProfileActivity) getActivity()).setButtonsEnabled(true, true);
            ((JobProfileActivity) getActivity()).updateNextButton(true, 2);
        }

    }

    /**
     * Both onAttach overloads set activityView in the same way.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityView = (JobProfileActivityContract.ProfileActivityView) getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityView = (JobProfileActivityContract.ProfileActivityView) getActivity();
    }

    /**
     * Only the add-company button is routed here; the other controls have their own listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_company_button) {
            String company = mCompanyEditText.getText().toString();
            addCompany(company);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be attached here, since getActivity() is dereferenced directly.
        this.application = (SearchlightApplication) getActivity().getApplication();
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_step3, container, false);
        ButterKnife.bind(this, view);
        // Comes after bind, because setupFormFields touches bound views.
        activityView.setButtonsEnabled(true, true);
        setupFormFields();
        return view;
    }

    /**
     * Each time the page becomes visible with a host attached, the screen is reported to the
     * analytics tracker and application is refreshed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getActivity() != null) {
            this.application = (SearchlightApplication) getActivity().getApplication();
            if (application != null) {
                application.getAppComponent().getAnalyticsTracker().trackScreen(getActivity(),"Job_Profile_Onboarding_Step_2b");
            }
        }
    }

    /**
     * Pairs a job-type dialog key with its label; key 1 builds both types, 2 Permanent, 3
     * Contract, and any other key an empty list.
     */
    class KeyValue {
        int key;
        String label;

        public KeyValue(int key, String label) {
            this.key = key;
            this.label = label;
        }

        private ArrayList<String> buildJobTypes() {
            ArrayList<String> result = new ArrayList<>();

            if (key == 1) {
                result.add("Permanent");
                result.add("Contract");
            } else if (key == 2) {
                result.add("Permanent");
            } else if (key == 3) {
                result.add("Contract");
            }
            return result;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Pairs a desired-hours key with its label; key 1 builds both hour types, 2 full time, 3 part
     * time, and any other key an empty list.
     */
    class KeyValueDesiredHour{
        int key;
        String label;

        public KeyValueDesiredHour(int key, String label) {
            this.key = key;
            this.label = label;
        }

        private ArrayList<String> buildDesiredHours() {
            ArrayList<String> result = new ArrayList<>();

            if (key == 1) {
                result.add("Full time");
                result.add("Part time");
            } else if (key == 2) {
                result.add("Full time");
            } else if (key == 3) {
                result.add("Part time");
            }
            return result;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Creates a new request on every call and always returns true. The fragment's own lists are
     * passed in, and empty jobTypes, desiredHours or userSkills are left unset.
     */
    public boolean buildRequest(boolean isEditProfile) {
        stepTwoRequest = new StepTwoRequest();
        if (targetCompanies != null) {
            stepTwoRequest.setTargetCompanyList(targetCompanies);
        }

        if (jobTypes.size() > 0) {
            stepTwoRequest.setUserJobTypeList(jobTypes);
        }

        if (desiredHours.size() > 0) {
            stepTwoRequest.setUserDesiredHourList(desiredHours);
        }

        // A weekly-hours key is sent only when part-time matching is enabled: the "Any" label
        // sends "", and any other label is looked up in partTimeHrMap, with "" if no label
        // matches.
        if (getActivity() != null && ((JobProfileActivity) getActivity()).getStepsResponse().isPartTimeHoursMatchingEnabled()) {
            if (preferredWeeklyHours.equals(localStorage.getStringAt(R.string.no_of_days_any))) {
                stepTwoRequest.setPreferredWeeklyHoursKey("");
            } else {
                String key = findKeyByValue(partTimeHrMap, preferredWeeklyHours);
                stepTwoRequest.setPreferredWeeklyHoursKey(key);
            }
        }

        if (userSkills.size() > 0) {
            stepTwoRequest.setUserSkillList(userSkills);
        }




        // Title and industry lists are passed through from the steps response, since this step
        // does not edit them.
        if (getActivity() != null && ((JobProfileActivity) getActivity()).getStepsResponse() != null) {

            if (((JobProfileActivity) getActivity()).getStepsResponse().getUserTitleList() != null) {

                stepTwoRequest.setUserTitleList(((JobProfileActivity) getActivity()).getStepsResponse().getUserTitleList());
            }

            if (((JobProfileActivity) getActivity()).getStepsResponse().getUserIndustryList() != null) {

                stepTwoRequest.setUserIndustryList(((JobProfileActivity) getActivity()).getStepsResponse().getUserIndustryList());
            }
        }

        // The flag only chooses which builder method finishes the request.
        if (isEditProfile) {
            stepTwoRequest.buildTwoToThreeStepRequest();
        } else {
            stepTwoRequest.buildTwoToTwoStepRequest();
        }

        return true;
    }
 }
