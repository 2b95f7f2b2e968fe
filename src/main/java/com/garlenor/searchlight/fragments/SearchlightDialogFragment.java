/*
 * Base dialog fragment that forwards alerts, toasts and network-error notices to its host
 * activity, counts overlapping progress requests, and holds the RxJava subscriptions it must
 * dispose. onCreate hands the application component to injectComponent, so subclasses have their
 * dependencies before they build a dialog or view. Progress is shown either inline, in a progress
 * bar found by bindProgressView, or through an IProgressActivity host; usesInlineProgress picks
 * the path. Subclasses must set that flag before calling bindProgressView, because the progress
 * bar is looked up only while the flag is true.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.IProgressActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class SearchlightDialogFragment extends DialogFragment
			implements IBaseView {

	/**
	 * Serves both as the view toggled for inline progress and as the lock for progressCount, so it
	 * must be bound before showProgress4 or hideProgress5 runs in inline mode; a null value there
	 * throws NullPointerException at the synchronized block.
	 */
	protected View progressView;
	/**
	 * Read on every show and hide call and in bindProgressView; false sends progress to the host
	 * activity instead.
	 */
	protected boolean usesInlineProgress;
	/**
	 * The number of active processes.
	 * Increases through showProgress(), decreases through hideProgress().
	 * When it reaches 0, the loading indicator is hidden.
	 */
	private int progressCount;
	/**
	 * Once disposed, a CompositeDisposable disposes anything added later straight away, so
	 * subscriptions added after onDestroy do not stay alive.
	 */
	private CompositeDisposable disposables 
						= new CompositeDisposable();
	
	/**
	 * Disposes every subscription registered through addDisposable; onDestroy calls it.
	 */
	public void clearDisposables() {
		if (!disposables.isDisposed())
			disposables.dispose();	
	}
	
	public SearchlightApplication getSearchlightApplication() {
		// getActivity2 returns null once the fragment is detached, so this call, and getApp and
		// hasTwoPanes built on it, must only run while attached.
		return (SearchlightApplication) getActivity2()
											.getApplication();
	}
	
	public Activity getActivity2() {
		return getActivity();
	}
	
	protected SearchlightApplication getApp() {
		return getSearchlightApplication();
	}
	
	protected boolean hasTwoPanes() {
	    // The boolean resource resolves against the current configuration, so the answer can
	    // differ between screen sizes or orientations.
	    return getApp().getResources()
	    			.getBoolean(R.bool.has_two_panes);
	}
	
	@Override
	public void showAlertDialog(String message,
					Runnable positiveAction, 
					Runnable negativeAction) {
		// The host must implement IBaseView or the cast throws ClassCastException; a null activity
		// passes the cast and the request is dropped.
		IBaseView view = (IBaseView) getActivity2();
		if (view != null) {
			view.showAlertDialog(message, 
						positiveAction, 
						negativeAction);
		}
	}
	
	@Override
	public void showPositiveDialog(String message, 
							Runnable positiveAction) {
		IBaseView view = (IBaseView) getActivity2();
		if (view != null) {
			view.showPositiveDialog(message, 
						positiveAction);
		}
	}
	
	@Override
	public void showErrorDialog(String message, 
				Runnable reloadAction) {
		IBaseView view = (IBaseView) getActivity2();
		if (view != null) {
			view.showErrorDialog(message, 
					reloadAction);
		}
	}
	
	@Override
	public void showToast(String message) {
		IBaseView view = (IBaseView) getActivity2();
		if (view != null) {
			view.showToast(message);
		}
	}
	
	public void notifyMainActivity() {
		// The host must implement IProgressActivity; the bottom navigation is hidden only when
		// that host is a MainActivity, and any other host is left unchanged.
		IProgressActivity activity = 
		 			(IProgressActivity) getActivity();
			
		if (activity != null) {
			if (activity instanceof MainActivity) {
				MainActivity mainActivity 
					= (MainActivity) activity;
				mainActivity.hideBottomNavigation();
			}
		}
	}
	
	/**
	 * Must pair with showProgress4. Example: two show calls raise the count to 2; the first hide
	 * leaves 1 and the bar visible, and the second hide reaches 0 and sets it to GONE.
	 */
	protected void hideProgress5() {
		if (usesInlineProgress) {
			synchronized (progressView) {
				progressCount--;
				if (progressCount == 0) {
					progressView.setVisibility(View.GONE);
				}
			}
		} else {
			IProgressActivity activity 
					= (IProgressActivity) getActivity();
			
			if (activity != null)
				activity.hideProgress2();
		}
	}
	
	protected void resetMainActivity() {
		IProgressActivity activity = 
			(IProgressActivity) getActivity();
			
		if (activity != null) {
			if (activity instanceof MainActivity) {
				MainActivity mainActivity = 
						(MainActivity) activity;
						
				mainActivity.resetBottomNavColors();
			}
		}
	}
	
	@Override
	public void onNetworkError() {
		IBaseView view = (IBaseView) getActivity2();
		if (view != null)
			view.onNetworkError();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedState) {
		super.onCreate(savedState);
		// Injection runs right after the framework onCreate, before onCreateDialog or
		// onCreateView, which read the injected fields.
		injectComponent(SearchlightApplication.appComponent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearDisposables();
	}
	
	protected void showProgress4() {
		if (usesInlineProgress) {
			synchronized (progressView) {
				// The post-increment compares the old value, so only the first of several
				// overlapping requests (0 to 1) makes the bar visible.
				if (progressCount++ == 0) {
					progressView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			IProgressActivity activity 
				= (IProgressActivity) getActivity();
			if (activity != null)
				activity.showProgress2();
		}
	}
	
	@Override
	public void onNoConnection() {
		IBaseView view = (IBaseView) getActivity2();
		if (view != null)
			view.onNoConnection();
	}
	
	@Override
	public void showProgress() {
		showProgress4();
	}
	
	@Override
	public void hideProgress() {
		hideProgress5();
	}
	
	protected void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}
	
	protected void bindProgressView(View view) {
		if (usesInlineProgress) {
			progressView
				= view.findViewById(R.id.progress_bar);
		}
	}
	
	/**
	 * Does nothing here; subclasses override it to call appComponent.inject(this).
	 */
	protected void injectComponent(AppComponent appComponent) {
	}
	
}
