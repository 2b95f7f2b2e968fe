/*
 * Shows an array of sent Mail items, passed in the fragment arguments, in a ListView. onCreate
 * reads the array, onCreateView inflates the layout, binds the list and title and installs the
 * inherited touch listener, and onViewCreated records the screen with the tracker, hides the
 * tutorial, attaches the presenter and hands it the array. showSentMessages builds an adapter over
 * the array read from the arguments. The host is cast to MainActivity in onViewCreated and
 * onDetach, so it must be one.
 */
package com.garlenor.searchlight.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.SentMessagesAdapter;
import com.garlenor.searchlight.contract.SentMessagesContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Mail;
import com.garlenor.searchlight.presenter.SentMessagesPresenter;
import com.garlenor.searchlight.utils.ArrayUtils;

public class SentMessagesFragment extends BaseFragment
			implements SentMessagesContract.View {

	/**
	 * Label sent to the tracker in onViewCreated, unlike getScreenName, which returns the
	 * localized title shown in two-pane mode.
	 */
	private static String screenName 
		= "Sent Messages Screen";
	/**
	 * Stays null when the fragment has no arguments, and is then passed to the presenter as null.
	 */
	private Mail[] messages = null;
	
	@BindView(R.id.messages_list)
	ListView mMessagesList;
	@BindView(R.id.title)
	TextView mTitleTextView;
	SentMessagesPresenter presenter;
	LocalStorageManager localStorage;
	FireBaseTrackingImpl tracker;
	
	@SuppressLint("ClickableViewAccessibility")
	private void setupMessagesList() {
		// The title is shown only on two-pane layouts; on single-pane screens its visibility is
		// left as the layout declares it.
		if (hasTwoPanes()) {	
			if (mTitleTextView != null) {
				mTitleTextView.setText(
						getScreenName());
				mTitleTextView.setVisibility(View.VISIBLE);
			}
		}
		
		mMessagesList.setOnTouchListener(touchListener);
	}
	
	public static SentMessagesFragment newInstance(
							Mail[] output) {
		SentMessagesFragment fragment 
						= new SentMessagesFragment();
		Bundle args = new Bundle();
		// The "messages" key must match the one onCreate reads back.
		args.putParcelableArray("messages", output);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public String getScreenName() {
		// Before injection localStorage is null, so the R.string.empty resource is returned
		// instead.
		if (localStorage != null) {
			return localStorage.getStringAt(R.string.sent_messages);
		}
		
		return getString(R.string.empty);
	}
	
	@Override
	protected void injectComponent(AppComponent appComponent) {
		appComponent.inject(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for the framework to call onCreateOptionsMenu, which inflates empty_menu.
		setHasOptionsMenu(true);
		if (getArguments() != null)	{
			messages = ArrayUtils.getParcelableArray(
					getArguments(), "messages", Mail[].class);
		}
		
		if (hasTwoPanes()) {
			setBottomNavigationVisible(true);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, 
					MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.empty_menu, menu);
		super.onCreateOptionsMenu(menu, menuInflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, 
					ViewGroup container, Bundle savedInstanceState) {
		/* Inflate the layout */
		View view = layoutInflater.inflate(
					R.layout.fragment_sent_messages, container, 
					false);
		
		ButterKnife.bind(this, view);
		// The same inherited touch listener goes on the root view and on the list.
		view.setOnTouchListener(touchListener);
		
		setupMessagesList();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The host must be a MainActivity or the cast throws ClassCastException.
		if (getActivity2() != null)
			((MainActivity) getActivity2())
					.refreshToolbar();
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		if (getActivity2() != null && tracker != null) {
			tracker.trackScreen(getActivity2(), screenName);
		}
			
		if (getActivity2() != null) {
			((MainActivity) getActivity2())
					.setTutorialVisible(false);
		}
		
		// Receives this fragment as its argument.
		MainActivity.isArticleDetailVisible(
								this);
		
		/* Connect the fragment to
		 * the presenter */
		presenter.attach(this);
		// Attaching comes first so the presenter holds this view when it gets the messages.
		presenter.showMails(messages);
	}

	@Override
	public void showSentMessages(Mail[] messages) {
		SentMessagesAdapter adapter 
			= new SentMessagesAdapter(getActivity2(), 
					this.messages);
		
		mMessagesList.setAdapter(adapter);
	}

	@Override
	public void showSentEmpty() {}
	
}
