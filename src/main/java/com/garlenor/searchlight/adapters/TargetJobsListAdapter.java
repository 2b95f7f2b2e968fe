/*
 * Shows one row per job in a ListView, each with a title, a location line and a save button that
 * reports the job to a TargetJobsListCallbacks listener. Rows are recycled through a ViewHolder
 * kept in the view's tag, and labels come from the injected LocalStorageManager.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.UserJob;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.List;

public class TargetJobsListAdapter extends BaseAdapter {

	LocalStorageManager localStorageManager;

	private Activity activity;
	private List<UserJob> jobs;
	private String location;
	private TargetJobsListAdapter.TargetJobsListCallbacks callbacks;

	public TargetJobsListAdapter(Activity activity, String location, List<UserJob> jobs) {
		this.activity = activity;
		SearchlightApplication.appComponent.inject(this);
		this.location = location;
		// The list is kept by reference and must be non-null, because getCount and getItem read it
		// directly.
		this.jobs = jobs;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchlightApplication application = (SearchlightApplication)activity.getApplication();
		View view = null;
		TargetJobsListAdapter.ViewHolder viewHolder;

		// The passed object should be a job to display
		final UserJob job = (UserJob)getItem(position);

		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.target_job, null);
			viewHolder = new TargetJobsListAdapter.ViewHolder(view);
			// The save label is the same for every row, so it is set once per inflated view rather
			// than on every bind.
			viewHolder.actionSave.setText(localStorageManager.getStringAt(R.string.action_save));
			view.setTag(viewHolder);
		} else {
			viewHolder = (TargetJobsListAdapter.ViewHolder)convertView.getTag();
			view = convertView;
		}

		viewHolder.jobTitle.setText(job.getJobTitle());
		// The format string receives the adapter-wide location first and the job's own location
		// second.
		viewHolder.jobLocation.setText(String.format(localStorageManager.getStringAt(
			R.string.opportunity_location_format), location, job.getJobLocation()));
		// Replaced on each bind so a recycled row saves the job it now shows; clicks do nothing
		// while no callback is set.
		viewHolder.actionSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callbacks != null) {
					callbacks.onSaveJob(job);
				}
			}
		});

		return view;
	}

	public void setCallbacks(final TargetJobsListAdapter.TargetJobsListCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	static class ViewHolder {

		@BindView(R.id.jobTitle) MuseoSansTextView jobTitle;
		@BindView(R.id.jobLocation) MuseoSansTextView jobLocation;
		@BindView(R.id.actionSave) MuseoSansTextView actionSave;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static interface TargetJobsListCallbacks {

		void onSaveJob(UserJob job);
	}

}
