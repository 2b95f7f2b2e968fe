/*
 * Provides a base for the app's fragments. It tracks RxJava subscriptions and disposes them all in
 * onDestroy. It forwards progress, toast, dialog and connectivity callbacks to the hosting
 * activity by casting it to IBaseView or IProgressActivity, and it shows or hides the activity's
 * bottom navigation view. onCreate first calls the injectComponent hook with the application's
 * component, then finds the bottom navigation view and applies its default visibility from a
 * boolean resource. A touch listener and onPrepareOptionsMenu both end any search and hide the
 * keyboard.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.IProgressActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.view.BottomNavigationViewEx;
import com.garlenor.searchlight.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment implements IBaseView
{

    /**
     * Found in the activity's layout during onCreate. If the activity has no such view this stays
     * null, and setBottomNavigationVisible then does nothing.
     */
    private BottomNavigationViewEx bottomNavigationView;

    protected View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Action 0 is MotionEvent.ACTION_DOWN, so the keyboard is hidden once when a touch
            // starts, not on every move. Returning false leaves the event unconsumed, so the
            // touched view still handles it.
            if(event.getAction() == 0)
            {
                // optionsMenu is null until onCreateOptionsMenu has run, and it is passed through
                // in that case too.
                ViewUtils.endSearchAndHideKeyboard(getActivity(), optionsMenu);
            }
            return false;
        }
    };

    /**
     * A CompositeDisposable that has been disposed immediately disposes anything added to it
     * later. A subscription added after onDestroy is therefore cancelled at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void disposeSubscriptions() {
        if(!disposables.isDisposed())
        {
            disposables.dispose();
        }
    }

    /**
     * Empty hook that onCreate calls before anything else. Subclasses override it to inject their
     * dependencies from the application component.
     */
    protected void injectComponent(AppComponent component)
    {

    }

    public SearchlightApplication getSearchlightApp() {
        // Returns null while the fragment is detached. hasTwoPanes and hasTabletDashboard use this
        // result without checking it, so they need an attached fragment.
        if (getActivity2() != null) {
            return (SearchlightApplication) getActivity2().getApplication();
        }
        return null;
    }

    protected SearchlightApplication app() {
        return getSearchlightApp();
    }

    protected void hideActivityProgress()
    {
        // The cast happens before the null check. A null activity passes through, but an attached
        // activity that does not implement IProgressActivity throws ClassCastException.
        IProgressActivity activity = ((IProgressActivity)getActivity());
        if(activity != null)
        {
            activity.hideProgress2();
        }
    }

    protected void showActivityProgress()
    {
        IProgressActivity activity = ((IProgressActivity)getActivity());
        if(activity != null)
        {
            activity.showProgress2();
        }
    }

    @Override
    public void hideProgress() {
        hideActivityProgress();
    }

    @Override
    public void onNoConnection()
    {
        // The same rule applies to each forwarding method: the host must implement IBaseView, and
        // when detached the call is dropped without effect.
        IBaseView baseView = (IBaseView)getActivity2();
        if(baseView != null)
        {
            baseView.onNoConnection();
        }
    }

    @Override
    public void showProgress() {
        showActivityProgress();
    }

    public abstract String getScreenName();

    private Menu optionsMenu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Reads the static appComponent, which must already be set when any fragment is created.
        injectComponent(SearchlightApplication.appComponent);

        // Dereferences getActivity() without a check, so the fragment must be attached when
        // onCreate runs.
        bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation_view);
        // The default comes from a boolean resource, so it can differ by device configuration.
        // Subclasses can change it later through setBottomNavigationVisible.
        setBottomNavigationVisible(getResources().getBoolean(R.bool.default_bottom_navigation_view));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        optionsMenu = menu;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        disposeSubscriptions();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Does not call super. Each time the menu is prepared it ends the search and hides the
        // keyboard.
        ViewUtils.endSearchAndHideKeyboard(getActivity(), menu);
    }

    @Override
    public void showToast(String msg)
    {
        IBaseView baseView = (IBaseView)getActivity2();
        if(baseView != null)
        {
            baseView.showToast(msg);
        }
    }

    @Override
    public void onNetworkError() {
        IBaseView baseView = (IBaseView)getActivity2();
        if(baseView != null)
        {
            baseView.onNetworkError();
        }
    }

    @Override
    public void showPositiveDialog(String msg, Runnable runnable) {
        IBaseView baseView = (IBaseView)getActivity2();
        if(baseView != null)
        {
            baseView.showPositiveDialog(msg,runnable);
        }
    }

    @Override
    public void showErrorDialog(String msg, Runnable runnable) {
        IBaseView baseView = (IBaseView)getActivity2();
        if(baseView != null)
        {
            baseView.showErrorDialog(msg, runnable);
        }
    }

    protected void openMainActivityDrawer()
    {
        // Only a MainActivity host gets its bottom navigation colors reset. Any other host makes
        // this a no-op.
        if(getActivity() instanceof MainActivity)
        {
            MainActivity mainActivity = (MainActivity)getActivity();
            if(mainActivity != null)
            {
                mainActivity.resetBottomNavColors();
            }
        }
    }

    protected boolean hasTwoPanes() {
        return app().getResources().getBoolean(R.bool.has_two_panes);
    }

    protected void setBottomNavigationVisible(boolean bottomNavigationVisible) {
        if(bottomNavigationView != null)
        {
            bottomNavigationView.setVisibility(bottomNavigationVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean hasTabletDashboard() {
        return app().getResources().getBoolean(R.bool.has_tablet_dashboard);
    }

    /**
     * Every forwarding method reaches the activity through this method, so overriding it changes
     * where all those callbacks go.
     */
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public void showAlertDialog(String message, Runnable runnable, Runnable runnable1) {
        IBaseView baseView = (IBaseView)getActivity2();
        if(baseView != null)
        {
            baseView.showAlertDialog(message, runnable,runnable1);
        }
    }
}
