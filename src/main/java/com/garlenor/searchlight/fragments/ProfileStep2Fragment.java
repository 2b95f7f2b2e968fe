/*
 * Runs the second job-profile step, where the user builds a list of up to five job titles and up
 * to three industries. Each entry is picked through an autocomplete field and shown in a
 * RecyclerView whose rows can be deleted. onCreateView binds the views, then initLists builds both
 * lists and fills them from the activity's saved steps response. Adding and deleting keep the caps
 * by enabling or disabling the input field and its add button, and title changes update the
 * activity's Next button. buildRequest copies both lists, plus other fields from the saved
 * response, into a new StepTwoRequest, and hasUnsavedChanges compares the current lists with the
 * saved ones.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageButton;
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
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileStep2Fragment extends ProfileBaseFragment
		implements JobTitleAdapter.OnJobTitleDelete,
		IndustryAdapter.OnIndustryDelete {
	
	@BindView(R.id.titleLabel)
	MuseoSansTextView mTitleLabel;
	@BindView(R.id.titleAutoCompleteTextView)
	AutoCompleteTextView mTitleAutoCompleteTextView;
	@BindView(R.id.addTitleButton)
	ImageButton mAddTitleButton;
	@BindView(R.id.titleRecyclerView)
	RecyclerView mTitleRecyclerView;
	@BindView(R.id.industryLabel)
	MuseoSansTextView mIndustryLabel;
	@BindView(R.id.industryAutoCompleteTextView)
	AutoCompleteTextView mIndustryAutoCompleteTextView;
	@BindView(R.id.addIndustryButton)
	ImageButton mAddIndustryButton;
	@BindView(R.id.industryRecyclerView)
	RecyclerView mIndustryRecyclerView;
	/**
	 * Backing list for the title RecyclerView, created in setUpJobTitleList and handed to the
	 * adapter there; capped at five entries by addJobTitle.
	 */
	private ArrayList<String> jobTitles;
	private JobTitleAdapter jobTitleAdapter;
	/**
	 * Backing list for the industry RecyclerView, created in setUpIndustryList; capped at three
	 * entries by addIndustry.
	 */
	private ArrayList<String> industries;
	private IndustryAdapter industryAdapter;
	/**
	 * Rebuilt from scratch by each buildRequest call, so getStepTwoRequest returns null until the
	 * first successful build.
	 */
	private StepTwoRequest stepTwoRequest;
	private SearchlightApplication application;
	private JobProfileActivityContract.ProfileActivityView profileView;
	
	/**
	 * Shared by both autocomplete fields, which set their IME action to search in the setup
	 * methods.
	 */
	protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				hideKeyboard((AutoCompleteTextView) v);
				showDropdownIfNeeded((AutoCompleteTextView) v);
				// Returning true consumes the search action; any other action returns false and
				// gets the default handling.
				return true;
			}
			return false;
		}
	};
	
	
	/**
	 * The arguments bundle is empty; all state comes from the hosting activity.
	 */
	public static Fragment newInstance() {
		ProfileStep2Fragment fragment = new ProfileStep2Fragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	private void addJobTitle(String item) {
		// Duplicates are rejected with an exact, case-sensitive contains check, and nothing is
		// added once five titles exist.
		if (!jobTitles.contains(item) && jobTitles.size() < 5) {
			jobTitleAdapter.addJobTitle(item);
			updateTitleNextButton();
			
			// The size is read after the adapter call, so adding the fifth title (size 4 to 5)
			// disables both the field and the add button.
			if (jobTitles.size() == 5) {
				mAddTitleButton.setEnabled(false);
				mTitleAutoCompleteTextView.setEnabled(false);
			} else if (jobTitles.size() <= 5) {
				mAddTitleButton.setEnabled(true);
				mTitleAutoCompleteTextView.setEnabled(true);
			}
		}
	}
	
	private void addIndustry(String item) {
		// Same pattern as addJobTitle, with a cap of three: adding the third industry disables the
		// industry field and button.
		if (!industries.contains(item) && industries.size() < 3) {
			industryAdapter.addItem(item);
			onIndustryListChanged();
			
			if (industries.size() == 3) {
				mAddIndustryButton.setEnabled(false);
				mIndustryAutoCompleteTextView.setEnabled(false);
			} else if (industries.size() <= 3) {
				mAddIndustryButton.setEnabled(true);
				mIndustryAutoCompleteTextView.setEnabled(true);
			}
		}
	}
	
	/**
	 * Called only from buildRequest on a fresh StepTwoRequest. Each field from the saved response
	 * is copied only when it is non-null, so a missing field stays at the request's default.
	 */
	private void populateRequest() {
		stepTwoRequest.setUserTitleList(jobTitles);
		stepTwoRequest.setUserIndustryList(industries);
		if (getActivity() != null && ((JobProfileActivity) getActivity())
				.getStepsResponse() != null) {
			
			if (((JobProfileActivity) getActivity())
					.getStepsResponse()
					.getTargetCompanyList() != null) {
				stepTwoRequest.setTargetCompanyList(((JobProfileActivity) getActivity())
						.getStepsResponse()
						.getTargetCompanyList());
			}
			
			if (((JobProfileActivity) getActivity())
					.getStepsResponse()
					.getUserDesiredHourList() != null) {
				stepTwoRequest.setUserDesiredHourList(((JobProfileActivity) getActivity())
						.getStepsResponse().getUserDesiredHourList());
			}
			
			if (((JobProfileActivity) getActivity())
					.getStepsResponse()
					.getUserSkillList() != null) {
				stepTwoRequest.setUserSkillList(((JobProfileActivity) getActivity())
						.getStepsResponse().getUserSkillList());
			}
			
			
			if (((JobProfileActivity) getActivity())
					.getStepsResponse()
					.getUserJobTypeList() != null) {
				stepTwoRequest.setUserJobTypeList(((JobProfileActivity) getActivity())
						.getStepsResponse().getUserJobTypeList());
			}
			
			// The weekly-hours key is set only when part-time hours matching is enabled. With no
			// saved hours the key is the empty string; if there are hours but the map is null, the
			// key is left unset.
			if (((JobProfileActivity) getActivity())
					.getStepsResponse()
					.isPartTimeHoursMatchingEnabled()) {
				LinkedHashMap<String, String> partTimeHrMap = ((JobProfileActivity) getActivity())
						.getStepsResponse()
						.getPartTimeHrMap();
				if (((JobProfileActivity) getActivity())
						.getStepsResponse()
						.getPreferredWeeklyHours() == null || ((JobProfileActivity) getActivity())
						.getStepsResponse()
						.getPreferredWeeklyHours()
						.isEmpty()) {
					stepTwoRequest.setPreferredWeeklyHoursKey("");
				} else if (partTimeHrMap != null) {
					stepTwoRequest.setPreferredWeeklyHoursKey(findKeyForValue(partTimeHrMap, ((JobProfileActivity) getActivity())
							.getStepsResponse()
							.getPreferredWeeklyHours()));
				}
			}
		}
	}
	
	/**
	 * Creates a new list on each call, so any earlier industries are dropped until populateSteps
	 * refills them.
	 */
	private void setUpIndustryList() {
		industries = new ArrayList<>();
		industryAdapter = new IndustryAdapter(getActivity(), industries);
		industryAdapter.setOnIndustryDeleteListener(this);
		
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mIndustryRecyclerView.setLayoutManager(mLayoutManager);
		mIndustryRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mIndustryRecyclerView.setAdapter(industryAdapter);
		mIndustryRecyclerView.setNestedScrollingEnabled(false);
		
		mIndustryLabel.setText(localStorage.getLocalizedString(R.string.preferred_industries_label_profile));
		mIndustryAutoCompleteTextView.setHint(localStorage.getLocalizedString(R.string.profile_industry_hint));
		mIndustryAutoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mIndustryAutoCompleteTextView.setOnEditorActionListener(editorActionListener);
		// AutoCompleteTextView writes the chosen suggestion into the field before calling this
		// listener, so the field text is the selected item. The field is cleared afterwards
		// whether or not the item was added.
		mIndustryAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String text = mIndustryAutoCompleteTextView.getEditableText().toString();
				if (text != null && !text.equals("")) {
					addIndustry(text);
				}
				mIndustryAutoCompleteTextView.setText("");
			}
		});
		
		// The add button takes whatever was typed, even text that matches no suggestion.
		mAddIndustryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = mIndustryAutoCompleteTextView.getEditableText().toString();
				if (text != null && !text.equals("")) {
					addIndustry(text);
				}
				mIndustryAutoCompleteTextView.setText("");
			}
		});
		
		mIndustryAutoCompleteTextView.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 0));
		mIndustryAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
	}
	
	/**
	 * Mirrors setUpIndustryList for titles; it also creates a fresh list, so calling it again
	 * discards existing titles.
	 */
	private void setUpJobTitleList() {
		jobTitles = new ArrayList<>();
		jobTitleAdapter = new JobTitleAdapter(getActivity(), jobTitles);
		jobTitleAdapter.setOnJobTitleDeleteListener(this);
		
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mTitleRecyclerView.setLayoutManager(mLayoutManager);
		mTitleRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mTitleRecyclerView.setAdapter(jobTitleAdapter);
		mTitleRecyclerView.setNestedScrollingEnabled(false);
		
		mTitleLabel.setText(localStorage.getLocalizedString(R.string.preferred_job_titles_label_profile));
		mTitleAutoCompleteTextView.setHint(localStorage.getLocalizedString(R.string.profile_titles_hint));
		mTitleAutoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mTitleAutoCompleteTextView.setOnEditorActionListener(editorActionListener);
		mTitleAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String text = mTitleAutoCompleteTextView.getEditableText().toString();
				if (text != null && !text.equals("")) {
					addJobTitle(text);
				}
				mTitleAutoCompleteTextView.setText("");
			}
		});
		mAddTitleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = mTitleAutoCompleteTextView.getEditableText().toString();
				if (text != null && !text.equals("")) {
					addJobTitle(text);
				}
				mTitleAutoCompleteTextView.setText("");
			}
		});
		mTitleAutoCompleteTextView.setAdapter(new ProfileAutoAdapter(getActivity(), R.layout.autocomplete_list_item, 1));
		mTitleAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
	}
	
	/**
	 * For each list, a non-empty saved list is compared with the current one ignoring order. If
	 * there is no saved list, or it is empty, any current entry counts as a change. Example: saved
	 * titles null and current ["Nurse"] gives true; saved ["A","B"] and current ["B","A"] gives no
	 * title change.
	 */
	public boolean hasUnsavedChanges() {
		AllStepsResponse stepsResponse = ((JobProfileActivity) getActivity()).getStepsResponse();
		// Check if there are any changes to the job title list
		boolean hasChanges = (stepsResponse != null &&
				stepsResponse.getUserTitleList() != null &&
				stepsResponse.getUserTitleList().size() > 0)
				? !listsEqual(stepsResponse.getUserTitleList(), jobTitles)
				: (jobTitles != null && jobTitles.size() > 0);
		if (hasChanges) {
			return true;
		}
		// Check if there are any changes to the industry list
		hasChanges = (stepsResponse != null &&
				stepsResponse.getUserIndustryList() != null &&
				stepsResponse.getUserIndustryList().size() > 0)
				? !listsEqual(stepsResponse.getUserIndustryList(), industries)
				: (industries != null && industries.size() > 0);
		return hasChanges;
	}
	
	public StepTwoRequest getStepTwoRequest() {
		return stepTwoRequest;
	}
	
	/**
	 * Must run after view binding, since both setup methods use the bound views; the activity's
	 * response is read at that point.
	 */
	public void initLists() {
		setUpJobTitleList();
		setUpIndustryList();
		populateSteps(((JobProfileActivity) getActivity()).getStepsResponse());
	}
	
	public void onIndustryListChanged() {
	
	}
	
	/**
	 * A two-to-two build needs at least one job title and returns false without touching the
	 * previous request. Otherwise a new request is built and the call returns true. Industries may
	 * be empty in both paths.
	 */
	public boolean buildRequest(boolean isTwoToTwoStep) {
		if (isTwoToTwoStep) {
			if (jobTitles.size() == 0) {
				return false;
			}
			stepTwoRequest = new StepTwoRequest();
			populateRequest();
			stepTwoRequest.buildTwoToTwoStepRequest();
		} else {
			stepTwoRequest = new StepTwoRequest();
			populateRequest();
			stepTwoRequest.buildTwoToOneStepRequest();
		}
		return true;
	}
	
	/**
	 * Enables the activity's Next button only while at least one title is listed.
	 */
	public void updateTitleNextButton() {
		((JobProfileActivity) getActivity()).updateNextButton((jobTitles.size() != 0), 1);
	}
	
	/**
	 * Called by the title adapter when a row is deleted. Dropping below five always re-enables
	 * input, and the Next button is recomputed because the list may now be empty.
	 */
	@Override
	public void removeAt(int position) {
		jobTitles.remove(position);
		jobTitleAdapter.notifyDataSetChanged();
		if (jobTitles.size() < 5) {
			mAddTitleButton.setEnabled(true);
			mTitleAutoCompleteTextView.setEnabled(true);
		}
		updateTitleNextButton();
	}
	
	@Override
	public void removeAt2(int position) {
		industries.remove(position);
		industryAdapter.notifyDataSetChanged();
		if (industries.size() < 3) {
			mAddIndustryButton.setEnabled(true);
			mIndustryAutoCompleteTextView.setEnabled(true);
		}
		onIndustryListChanged();
	}
	
	/**
	 * Both attach overloads cast the host activity to the profile view contract, so the host must
	 * implement it; onCreateView relies on profileView being set.
	 */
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
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is expected to be available here and to run on SearchlightApplication.
		application = (SearchlightApplication) getActivity().getApplication();
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binding must come before initLists, which reads the bound fields.
		View rootView = inflater.inflate(R.layout.fragment_profile_step2, container, false);
		ButterKnife.bind(this, rootView);
		initLists();
		profileView.setButtonsEnabled(true, true);
		return rootView;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility can be reported before the fragment is attached, so the activity check avoids
		// tracking with no context.
		if (isVisibleToUser && getActivity() != null) {
			application = (SearchlightApplication) getActivity().getApplication();
			if (application != null) {
				application.getAppComponent().getAnalyticsTracker()
						.trackScreen(getActivity(), "Job_Profile_Onboarding_Step_2a");
			}
		}
	}
	 
	/**
	 * Opens the suggestion list only for terms of three or more characters: "ab" shows nothing,
	 * while "abc" opens the dropdown.
	 */
	private void showDropdownIfNeeded(AutoCompleteTextView view) {
		String searchTerm = view.getText().toString();
		if (!StringUtils.isNullOrEmpty(searchTerm)
				&& searchTerm.length() >= 3) {
			view.showDropDown();
		}
	}
	
	/**
	 * Titles are replaced only when the saved list is non-empty and the adapter exists. The
	 * trailing updateTitleNextButton call recomputes from jobTitles, so the last state sent to the
	 * Next button follows the current list size. Industries are replaced only when the saved list
	 * is non-empty; otherwise the current entries stay.
	 */
	public void populateSteps(AllStepsResponse stepsResponse) {
		if (stepsResponse != null) {
			if (stepsResponse.getUserTitleList() != null &&
					stepsResponse.getUserTitleList().size() > 0 &&
					jobTitleAdapter != null) {
				jobTitles.clear();
				jobTitles.addAll(stepsResponse.getUserTitleList());
				jobTitleAdapter.notifyDataSetChanged();
				((JobProfileActivity) getActivity()).updateNextButton(true, 1);
				updateTitleNextButton();
			} else {
				((JobProfileActivity) getActivity()).updateNextButton(false, 1);
				updateTitleNextButton();
			}
			
			if (stepsResponse.getUserIndustryList() != null &&
					stepsResponse.getUserIndustryList().size() > 0) {
				industries.clear();
				industries.addAll(stepsResponse.getUserIndustryList());
				industryAdapter.notifyDataSetChanged();
			}
		}
		
		((JobProfileActivity) getActivity()).setButtonsEnabled(true, true);
	}
	
	/**
	 * Returns the key of the first entry, in insertion order, whose value equals the given value,
	 * or "" if none matches. Example: {"k1"->"10-20","k2"->"20-30"} with "20-30" gives "k2".
	 */
	private String findKeyForValue(LinkedHashMap<String, String> map, String value) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (value.equals(entry.getValue()))
				return entry.getKey();
		}
		return "";
	}
	
	/**
	 * Sorts copies of both lists before comparing. The comparison therefore ignores order, and the
	 * callers' lists keep their order. Two nulls count as equal, and one null never
	 * equals a list.
	 */
	public boolean listsEqual(List<String> list1, List<String> list2) {
		if (list1 == null && list2 == null) {
			return true;
		} else if (list1 == null && list2 != null || list1 != null && list2 == null) {
			return false;
		} else if (list1.size() != list2.size()) {
			return false;
		} else {
			// Example: ["b","a"] and ["a","b"] both sort to ["a","b"] and match; ["a","a"] and
			// ["a","b"] do not.
			List<String> sorted1 = new ArrayList<>(list1);
			List<String> sorted2 = new ArrayList<>(list2);
			Collections.sort(sorted1);
			Collections.sort(sorted2);
			return sorted1.equals(sorted2);
		}
	}
	
}
