/*
 * Base for the three scheduling step presenters. Each one holds its fragment, step view and
 * application, gets the REST, storage and tracking dependencies by injection, and reads two
 * feature flags from the application configuration. The subclass's initialize runs last, from
 * inside the constructor. At that point the subclass's own field initializers and constructor body
 * have not run yet, so only the fields set here can be relied on.
 */
package com.garlenor.searchlight.selfschduling;

import android.view.View;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.DashBoardCall;

public abstract class Presenter  {

    private boolean videoCallingEnabled = false;
    private boolean coachGroupSchedulingEnabled = false;

    protected RestManager restManager;

    protected LocalStorageManager localStorage;

    protected FireBaseTrackingImpl tracking;

    protected SelfSchduleCallFragment fragment;

    protected View view;

    protected SearchlightApplication application;

    protected DashBoardCall dashBoardCall;

    public Presenter(SelfSchduleCallFragment fragment, View view, SearchlightApplication application) {
        this.fragment = fragment;
        this.view = view;
        this.application = application;
        this.application.getAppComponent().inject(this);
        initFlags();
        initialize();
    }

    /**
     * The flags are read once, at construction, so later changes to the configuration are not
     * reflected.
     */
    private void initFlags() {
        videoCallingEnabled = application.getConfigurationBundle().isVideoCallingService();
        coachGroupSchedulingEnabled = application.getConfigurationBundle().isCoachGroupScheduling();
    }

    protected SearchlightApplication getApplication() {
        return application;
    }

    public View getView() {
        return view;
    }

    public View getView2() {
        return view;
    }

    public boolean isCoachGroupSchedulingEnabled() {
        return coachGroupSchedulingEnabled;
    }

    public boolean isVideoCallingEnabled() {
        return videoCallingEnabled;
    }

    /**
     * Differs from the first constructor only in storing the dashboard call and in reading the
     * flags before injection. Both end with initialize, so dashBoardCall is already set when
     * initialize runs here, and it stays null with the other constructor.
     */
    public Presenter(SelfSchduleCallFragment fragment, View view, SearchlightApplication application, DashBoardCall dashBoardCall) {
        this.fragment = fragment;
        this.view = view;
        this.application = application;
        this.dashBoardCall = dashBoardCall;
        initFlags();
        this.application.getAppComponent().inject(this);
        initialize();
    }

    public abstract void initialize();
}
