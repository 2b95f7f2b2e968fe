/*
 * Shows an empty-state screen whose optional message travels through the fragment arguments under
 * the key text. The message is read back in both onAttach and onCreate. onCreateView then shows
 * the icon and the message together when the message has text, and hides both otherwise. On
 * detach, the host activity, which must be a MainActivity, is asked to refresh its toolbar.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.utils.StringUtils;

/**
 * Shows an empty state with an optional message.
 */
public class EmptyStateFragment extends BaseFragment{

	/**
	 * Null until readArguments runs; a null or empty value keeps the icon and the message hidden.
	 */
	private String message;
	
	@Override
	public String getScreenName() {
		return null;
	}

	/**
	 * Bind views.
	 * 
	 * @param rootView
	 *            the root view
	 */
	private void bindViews(View rootView) {

		// This view is looked up only so the inherited touchListener can be attached to it.
		View touchableAreaProtectView = rootView.findViewById(R.id.unused_view);
		ImageView watchingIcon=(ImageView) rootView.findViewById(R.id.empty_state_icon);
		TextView messageText = (TextView) rootView.findViewById(R.id.empty_state_message);
		touchableAreaProtectView.setOnTouchListener(touchListener);
		// For a message such as "No results", both views become visible with that text; for a null
		// or empty message, both are set to GONE and take no layout space.
		if(!StringUtils.isNullOrEmpty(message)) {
			messageText.setText(message);
			watchingIcon.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
		} else {
			watchingIcon.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);
	}

	}
	
	/**
	 * Passes null, so the screen shows neither the icon nor a message.
	 */
	public static EmptyStateFragment newInstance() {
		return newInstanceWithText(null);
	}
	
	public static EmptyStateFragment newInstanceWithText(String message) {
		EmptyStateFragment fragment = new EmptyStateFragment();
		Bundle args = new Bundle();
		// The key must match the one read in readArguments.
		args.putString("text", message);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Running this twice gives the same result; with no arguments, the message keeps its current
	 * value.
	 */
	protected void readArguments() {
		if(getArguments() != null) {
			message = getArguments().getString("text");
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		readArguments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
		setHasOptionsMenu(true);
		// Bottom navigation is made visible only in the two-pane layout; otherwise its visibility
		// is left unchanged.
		if(hasTwoPanes()) {
			setBottomNavigationVisible(true);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_empty_state, container, false);
		bindViews(rootView);

		return rootView;
	}
	
	/**
	 * The cast in this method requires a MainActivity host; any other activity throws
	 * ClassCastException here.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		((MainActivity)getActivity()).refreshToolbar();
	}
}
