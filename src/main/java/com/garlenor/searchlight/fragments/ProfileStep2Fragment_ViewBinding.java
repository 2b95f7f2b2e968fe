/*
 * Connects the eight view fields of ProfileStep2Fragment to their views by resource id. The
 * constructor looks up each view in the given root and assigns it to the fragment, and ButterKnife
 * fails the lookup if a view is missing or of the wrong type. unbind clears the stored fragment
 * first, then nulls each view field. The binding can therefore be cleared only once; a second call
 * throws.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * Holds the fragment between binding and unbind; null means the bindings have already been
 * cleared.
 */
public class ProfileStep2Fragment_ViewBinding implements Unbinder {
	private ProfileStep2Fragment target;
	
	@UiThread
	public ProfileStep2Fragment_ViewBinding(ProfileStep2Fragment target, View source) {
		this.target = target;
		target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.titleLabel, "field 'mTitleLabel'", MuseoSansTextView.class);
		target.mTitleAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.titleAutoCompleteTextView, "field 'mTitleAutoCompleteTextView'", AutoCompleteTextView.class);
		target.mAddTitleButton = Utils.findRequiredViewAsType(source, R.id.addTitleButton, "field 'mAddTitleButton'", ImageButton.class);
		target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.titleRecyclerView, "field 'mTitleRecyclerView'", RecyclerView.class);
		target.mIndustryLabel = Utils.findRequiredViewAsType(source, R.id.industryLabel, "field 'mIndustryLabel'", MuseoSansTextView.class);
		target.mIndustryAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.industryAutoCompleteTextView, "field 'mIndustryAutoCompleteTextView'", AutoCompleteTextView.class);
		target.mAddIndustryButton = Utils.findRequiredViewAsType(source, R.id.addIndustryButton, "field 'mAddIndustryButton'", ImageButton.class);
		target.mIndustryRecyclerView = Utils.findRequiredViewAsType(source, R.id.industryRecyclerView, "field 'mIndustryRecyclerView'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ProfileStep2Fragment target = this.target;
		// Guards against a double unbind: the target is nulled below, so a repeated call reaches
		// this throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulling the view references lets the fragment outlive its view hierarchy without holding
		// on to it.
		target.mTitleLabel = null;
		target.mTitleAutoCompleteTextView = null;
		target.mAddTitleButton = null;
		target.mTitleRecyclerView = null;
		target.mIndustryLabel = null;
		target.mIndustryAutoCompleteTextView = null;
		target.mAddIndustryButton = null;
		target.mIndustryRecyclerView = null;
	}
}
