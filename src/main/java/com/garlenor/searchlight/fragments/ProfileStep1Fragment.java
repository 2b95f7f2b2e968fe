/*
 * Runs the first page of the job-profile onboarding flow. It has two autocomplete fields for the
 * last job title and industry, and three read-only fields that open pick-one dialogs for last job
 * search, years of experience and education level. Each input writes into a current-value field,
 * and every change asks the hosting JobProfileActivity to enable or disable its next button
 * through isFormValid. populateFromResponse, called at the end of setupViews, fills the current
 * values, a saved snapshot used by hasChanges, and the option arrays the dialogs read.
 * buildStepOneRequest turns valid current values into the StepOneRequest that getStepOneRequest
 * hands out.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.adapters.ProfileAutoAdapter;
import com.garlenor.searchlight.contract.JobProfileActivityContract;
import com.garlenor.searchlight.dto.AllStepsResponse;
import com.garlenor.searchlight.dto.EducationValueAndSequence;
import com.garlenor.searchlight.dto.StepOneRequest;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;

public class ProfileStep1Fragment extends ProfileBaseFragment {

    /**
     * Current values of the inputs, where empty means not filled, which isFormValid treats as
     * missing; for last job search this holds the stored value from lastJobSearchValues, not the
     * label the field shows.
     */
    private String jobTitleText = "";
    private String industryText = "";
    private String lastJobSearchText = "";
    private String experienceLevelText = "";
    /**
     * Baseline taken by populateFromResponse that hasChanges compares against; when the response
     * lacks a field its baseline stays empty, so any entry in that field then counts as a change.
     */
    private String savedJobTitleText = "";
    private String savedIndustryText = "";
    private String savedLastJobSearchText = "";
    private String savedExperienceLevelText = "";
    /**
     * Null until buildStepOneRequest first succeeds; a failed build leaves whatever request was
     * built before.
     */
    StepOneRequest stepOneRequest;

    /**
     * Bound by ButterKnife.bind in onCreateView, so these are null before the view exists and
     * after the binding is cleared, which is why populateFromResponse checks each view for null.
     */
    @BindView(R.id.txtJobTitleLabel) MuseoSansTextView txtJobTitleLabel;
    @BindView(R.id.mTypeCompanyMuseoSansEditText)
    AutoCompleteTextView mAutoCompleteTextView;

    @BindView(R.id.txtIndustryTitleLabel) MuseoSansTextView txtIndustryTitleLabel;
    @BindView(R.id.txtIndustryEditText)
    AutoCompleteTextView mAutoCompleteIndustryTextView;

    @BindView(R.id.txtYearJobSearchTitleLabel) MuseoSansTextView txtYearJobSearchTitleLabel;
    @BindView(R.id.dropDownYearJobSearch) MuseoSansEditText mDropDownYearJobSearch;

    @BindView(R.id.txtYearExperienceTitleLabel) MuseoSansTextView txtYearExperienceTitleLabel;
    @BindView(R.id.dropDownYearExperience) MuseoSansEditText dropDownYearExperience;

    @BindView(R.id.txtEducationLevelLabel) MuseoSansTextView txtEducationLevelLabel;
    @BindView(R.id.dropDownEducationLevel) MuseoSansEditText dropDownEducationLevel;

    /**
     * Filled only by populateFromResponse, with empty arrays in place of null. lastJobSearchLabels
     * and lastJobSearchValues are read at the same index, so they must be the same length and in
     * matching order.
     */
    private String[] experienceOptions;
    private String[] lastJobSearchLabels;
    private String[] lastJobSearchValues;
    /**
     * -1 means no education level chosen; isFormValid rejects it, and hasChanges compares it with
     * savedEducationLevelId.
     */
    int educationLevelId = -1;
    int savedEducationLevelId = -1;

    // region Lifecycle

    private JobProfileActivityContract.ProfileActivityView profileView;


    /**
     * Set in onCreate and again in setUserVisibleHint; populateFromResponse and the education
     * dialog read education names and ids from it.
     */
    private SearchlightApplication application;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads arguments.
     */
    public static Fragment newInstance(){
        ProfileStep1Fragment fragment = new ProfileStep1Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getActivity() != null) {
            application = (SearchlightApplication) getActivity().getApplication();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before setupViews, which dereferences every bound view and ends by
        // filling the form from the activity's stored response.
        View view = inflater.inflate(R.layout.fragment_profile_step1, container, false);

        ButterKnife.bind(this, view);

        setupViews();
        // Reports step 0 to the host's progress display; profileView is set in onAttach, which
        // runs before onCreateView.
        profileView.showStepProgress(0);
        return view;
    }

    // endregion

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tracks the screen each time the fragment becomes visible, not once per creation; the
        // application is re-read here because this callback does not depend on onCreate having
        // run.
        if (isVisibleToUser && getActivity() != null) {

            application = (SearchlightApplication) getActivity().getApplication();

            if (application != null) {
                application.getAppComponent().getAnalyticsTracker().trackScreen(getActivity(), "Job_Profile_Onboarding_Step_1");
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        profileView = (JobProfileActivityContract.ProfileActivityView) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        profileView = (JobProfileActivityContract.ProfileActivityView) getActivity();
    }

    // region View Methods

    private void showDropDownIfLongEnough(AutoCompleteTextView editText) {
        // Opens suggestions only once three or more characters are typed: "ab" does nothing, "abc"
        // shows the list.
        String text = editText.getText().toString();
        if (!StringUtils.isNullOrEmpty(text)) {
            if (text.length()>=3){
                editText.showDropDown();
            }
        }
    }

    /**
     * Picking row i shows lastJobSearchLabels[i] in the field but stores lastJobSearchValues[i],
     * so what is later sent can differ from what the user sees.
     */
    private void showYearJobSearchDialog(final EditText editText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),4);
        
        builder.setTitle(localStorage.getString(R.string.last_job_year_search));
        builder.setNegativeButton(localStorage.getString(R.string.cancel), null);

        builder.setItems(lastJobSearchLabels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(lastJobSearchLabels[which]);
                lastJobSearchText = lastJobSearchValues[which];

                ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
            }
        });
        builder.show();
    }

    /**
     * Unlike the last-search dialog, the option shown is also the value stored in
     * experienceLevelText.
     */
    private void showYearsOfExperienceDialog(final EditText editText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),4);
        
        builder.setTitle(localStorage.getString(R.string.years_of_experience));
        builder.setNegativeButton(localStorage.getString(R.string.cancel), null);

        builder.setItems(experienceOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(experienceOptions[which]);
                experienceLevelText = experienceOptions[which];

                ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
            }
        });
        builder.show();
    }

    /**
     * Builds parallel arrays from the application's education list, so a pick at index i shows
     * values[i] and records ids[i]; the list's order is the dialog's order.
     */
    private void showEducationLevelDialog(final  EditText editText) {
        ArrayList<EducationValueAndSequence> list = application.getEducationValuesList();

        final String []values = new String[list.size()];
        Integer [] sequenceNumbers = new Integer[list.size()];
        Integer []ids = new Integer[list.size()];
        for (int i=0;i<list.size();i++){
            values[i] = list.get(i).getValue();
            sequenceNumbers[i] = list.get(i).getSequenceNumber();
            ids[i] = list.get(i).getID();

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),4);
        
        builder.setTitle(localStorage.getString(R.string.education_level));
        builder.setNegativeButton(localStorage.getString(R.string.cancel), null);

        builder.setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(values[which]);

                // The id, not the text, is kept, since isFormValid, hasChanges and the request all
                // work on the id.
                educationLevelId = ids[which];
                ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
            }
        });
        builder.show();
    }

    // endregion

    public void populateFromResponse(AllStepsResponse stepOneResponse) {
        // A null response leaves all values and option arrays as they were, but the next button is
        // still refreshed below.
        if (stepOneResponse != null) {
            if (mAutoCompleteTextView != null && stepOneResponse.getPreviousTitles() != null && stepOneResponse.getPreviousTitles().size() > 0) {
                // Only the first saved title is used; passing false turns off filtering so loading
                // it does not open the suggestion list.
                mAutoCompleteTextView.setText(stepOneResponse.getPreviousTitles().get(0), false);
                mAutoCompleteTextView.clearFocus();
                // The text watcher from setupViews has already copied the text; assigning again
                // keeps the value in step, and the saved copy becomes the hasChanges baseline.
                jobTitleText =  stepOneResponse.getPreviousTitles().get(0);
                savedJobTitleText = stepOneResponse.getPreviousTitles().get(0);
            }

            if (mAutoCompleteIndustryTextView != null && stepOneResponse.getPreviousIndustries() != null && stepOneResponse.getPreviousIndustries().size() > 0) {
                mAutoCompleteIndustryTextView.setText(stepOneResponse.getPreviousIndustries().get(0));
                industryText = stepOneResponse.getPreviousIndustries().get(0);
                savedIndustryText = stepOneResponse.getPreviousIndustries().get(0);
            }

            if (mDropDownYearJobSearch != null && stepOneResponse.getLastJobSearch() != null) {
                mDropDownYearJobSearch.setText(stepOneResponse.getLastJobSearch());
                lastJobSearchText = stepOneResponse.getLastJobSearch();
                savedLastJobSearchText = stepOneResponse.getLastJobSearch();
            }

            // A master id of 0 counts as no stored level and leaves educationLevelId at -1; any
            // other id is turned into display text through the application.
            if (dropDownEducationLevel != null && stepOneResponse.getEducationLevelMasterId() != 0) {
                String value = application.getEducationValue(stepOneResponse.getEducationLevelMasterId());
                dropDownEducationLevel.setText(value);
                educationLevelId =  stepOneResponse.getEducationLevelMasterId();
                savedEducationLevelId = stepOneResponse.getEducationLevelMasterId();
            }

            if (dropDownYearExperience != null && stepOneResponse.getExperienceLevel() != null) {
                dropDownYearExperience.setText(stepOneResponse.getExperienceLevel());
                experienceLevelText = "" + stepOneResponse.getExperienceLevel();
                savedExperienceLevelText = "" + stepOneResponse.getExperienceLevel();
            }

            // The dialogs' option arrays are replaced on each call, and become empty arrays when
            // the response has none, so the dialog then lists no rows.
            experienceOptions = stepOneResponse.getYearsOfExperience() == null ? new String[0] : stepOneResponse.getYearsOfExperience();
            lastJobSearchLabels = stepOneResponse.getYearsOfExperienceSinceString(application) == null ? new String[0] : stepOneResponse.getYearsOfExperienceSinceString(application);
            lastJobSearchValues = stepOneResponse.getYearsOfExperienceSinceValues() == null ? new String[0] : stepOneResponse.getYearsOfExperienceSinceValues();
        }
        // Runs even for a null response so the button reflects the current values.
        if (getActivity() != null) {
            ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
        }
    }

    private void hideKeyboard() {
        if(getActivity()!=null){
            // Uses the title field's window token, which belongs to the same window as the
            // industry field, so this serves either field.
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAutoCompleteTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // region TextView.OnEditorActionListener

    protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search key is consumed: it hides the keyboard and may open suggestions,
            // while returning false for other actions lets default handling run.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                showDropDownIfLongEnough((AutoCompleteTextView) v);
                return true;
            }
            return false;
        }
    };

    // endregion

    private void setupViews() {

        txtJobTitleLabel.setText(localStorage.getString(R.string.last_job_title));

        //title
        mAutoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Both autocomplete fields share this listener, and its cast to AutoCompleteTextView holds
        // because it is attached only to those two fields.
        mAutoCompleteTextView.setOnEditorActionListener(editorActionListener);
        mAutoCompleteTextView.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 1));

        mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Every keystroke updates jobTitleText, so free typed text counts as a title even
                // if no suggestion is picked.
                jobTitleText = s.toString();
                ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View arg1, int indexInAdapter, long arg3) {
                // A picked suggestion replaces the current value only when it is non-null and
                // non-empty.
                String item = (String)av.getItemAtPosition(indexInAdapter);
                if(item!=null && !item.equals("")){
                    jobTitleText = item;
                    ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
                }
            }
        });

        //industry
        txtIndustryTitleLabel.setText(localStorage.getString(R.string.previous_job_industry));
        // Widens the industry suggestion list to the full width of the default display in pixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        mAutoCompleteIndustryTextView.setDropDownWidth(width);
        mAutoCompleteIndustryTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mAutoCompleteIndustryTextView.setOnEditorActionListener(editorActionListener);
        mAutoCompleteIndustryTextView.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 0));
        mAutoCompleteIndustryTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // As with the title, typed text alone fills industryText and can satisfy
                // isFormValid.
                industryText = s.toString();
                ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAutoCompleteIndustryTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View arg1, int indexInAdapter, long arg3) {
                String item = (String)av.getItemAtPosition(indexInAdapter);
                if(item!=null && !item.equals("")){
                    industryText = item;
                    ((JobProfileActivity) getActivity()).updateNextButton(isFormValid(), 0);
                }
            }
        });

        //years search
        txtYearJobSearchTitleLabel.setText(localStorage.getString(R.string.last_job_year_search));
        // The three dropdown fields open dialogs on click rather than relying on typed text.
        mDropDownYearJobSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearJobSearchDialog(mDropDownYearJobSearch);
            }
        });

        //years experience
        txtYearExperienceTitleLabel.setText(localStorage.getString(R.string.years_of_experience));
        dropDownYearExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearsOfExperienceDialog(dropDownYearExperience);
            }
        });

        //education level
        txtEducationLevelLabel.setText(localStorage.getString(R.string.education_level));
        dropDownEducationLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEducationLevelDialog(dropDownEducationLevel);
            }
        });

        if (getActivity() != null) {
            // Runs after all listeners are attached, so loading saved values also fires the text
            // watchers and the next-button refresh.
            populateFromResponse(((JobProfileActivity) getActivity()).getStepsResponse());
        }
    }


    public boolean isFormValid() {
        // All five inputs are required, and each check can only turn the result false: title
        // "Engineer" with industry "" gives false, and educationLevelId -1 gives false even when
        // every text is set.
        boolean isFormValid = !StringUtils.isNullOrEmpty(jobTitleText);
        isFormValid = StringUtils.isNullOrEmpty(industryText) ? false: isFormValid;
        isFormValid = StringUtils.isNullOrEmpty(lastJobSearchText) ? false: isFormValid;
        isFormValid = StringUtils.isNullOrEmpty(experienceLevelText) ? false: isFormValid;
        isFormValid = educationLevelId==-1 ? false: isFormValid;

        return isFormValid;
    }

    public boolean hasChanges() {
        // Returns true at the first field that differs from its baseline; comparison is exact, so
        // "Nurse" and "Nurse " count as a change.
        if (savedJobTitleText != null && !savedJobTitleText.equals(jobTitleText)) {
            return true;
        }
        if (savedIndustryText != null && !savedIndustryText.equals(industryText)) {
            return true;
        }
        if (savedLastJobSearchText != null && !savedLastJobSearchText.equals(lastJobSearchText)) {
            return true;
        }
        if (savedExperienceLevelText != null && !savedExperienceLevelText.equals(experienceLevelText)) {
            return true;
        }
        if (savedEducationLevelId != educationLevelId) {
            return true;
        }

        return false;
    }

    public StepOneRequest getStepOneRequest() {
        return stepOneRequest;
    }

    public boolean buildStepOneRequest(boolean buildOneTwo) {
        // Repeats the checks of isFormValid; on failure it returns false without building, leaving
        // stepOneRequest unchanged.
        boolean isFormValid = !StringUtils.isNullOrEmpty(jobTitleText);
        isFormValid = StringUtils.isNullOrEmpty(industryText) ? false: isFormValid;
        isFormValid = StringUtils.isNullOrEmpty(lastJobSearchText) ? false: isFormValid;
        isFormValid = StringUtils.isNullOrEmpty(experienceLevelText) ? false: isFormValid;
        isFormValid = educationLevelId==-1 ? false: isFormValid;

        if (!isFormValid) {
            return false;
        }

        stepOneRequest = new StepOneRequest();
        stepOneRequest.setEducationLevelMasterId(educationLevelId);
        stepOneRequest.setExperienceLevel(experienceLevelText);
        stepOneRequest.setLastJobSearch(lastJobSearchText);
        // Industry and title are each sent as a list built from the single current string.
        stepOneRequest.setPreviousIndustries(stepOneRequest.returnListWithStringValue(industryText));
        stepOneRequest.setPreviousTitles(stepOneRequest.returnListWithStringValue(jobTitleText));

        // The extra build step runs only when the caller passes true.
        if (buildOneTwo) {
            stepOneRequest.buildOneTwoStepRequest();
        }
        return true;
    }

}
