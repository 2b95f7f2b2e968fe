/*
 * Builds the app-wide dependency component at start and holds coach, configuration and education
 * data that other code sets. It also watches the activity lifecycle so it can demand
 * authentication when the app returns to the foreground. The component lives in a static field, so
 * initComponent in onCreate must run before anything calls getAppComponent or hasActiveSession. A
 * counter tracks started activities. When it rises from zero on a start that is not a
 * configuration change, onActivityStarted launches BioAuthenticationActivity or sends the user to
 * SSO login, depending on stored flags, the API level and biometric availability.
 */
package com.garlenor.searchlight;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.gu.toolargetool.TooLargeTool;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.EntypoModule;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.joanzapata.iconify.fonts.MeteoconsModule;
import com.joanzapata.iconify.fonts.SimpleLineIconsModule;
import com.joanzapata.iconify.fonts.TypiconsModule;
import com.joanzapata.iconify.fonts.WeathericonsModule;
import com.dalrivel.clickdrawabletextview.CsDrawableSettings;
import com.garlenor.searchlight.activities.BaseActivity;
import com.garlenor.searchlight.activities.SearchlightActionActivity;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.di.component.DaggerAppComponent;
import com.garlenor.searchlight.data.di.module.AppModule;
import com.garlenor.searchlight.data.di.module.connectivity.ConnectivityModule;
import com.garlenor.searchlight.data.di.module.network.NetModule;
import com.garlenor.searchlight.data.di.module.preference.LocalStorageModule;
import com.garlenor.searchlight.dto.Coach;
import com.garlenor.searchlight.dto.ConfigurationBundle;
import com.garlenor.searchlight.dto.EducationValueAndSequence;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.garlenor.searchlight.timber.ReleaseTree;
import com.garlenor.searchlight.utils.BioUtils;
import com.garlenor.searchlight.utils.ConstantUtils;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.GarleNorRxBus;
import com.garlenor.searchlight.utils.TypefaceUtil;
import com.garlenor.searchlight.videocalling.VideoCallBaseActivity;
import com.garlenor.searchlight.videocalling.VideoCallingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

public class SearchlightApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks{

    /**
     * Holds the wall-clock milliseconds at the last resetSessionTimer call and is zero until then.
     * In that case getServerTime adds the full current epoch time to the server date.
     */
    private long sessionTimeout = 0;
    /**
     * Static, so it can be reached without the application instance; it is null until
     * initComponent runs.
     */
    public static AppComponent appComponent;
    private Coach coach;
    private ConfigurationBundle configurationBundle;
    /**
     * The TreeMap keeps the education keys in ascending order. getEducationValuesList re-sorts its
     * copy using the entries' own natural order.
     */
    private TreeMap<Integer, EducationValueAndSequence> educationValues;

    private GarleNorRxBus rxBus;


    public void setEducationValues(TreeMap<Integer, EducationValueAndSequence> educationValues) {
        this.educationValues = educationValues;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Never returns null. With no coach, or a coach without a first name, it returns a placeholder
     * Coach built from two "-" strings.
     */
    public Coach getCoach() {
        if(coach == null){
            return new Coach("-", "-");
        }else if(coach.getFirstName() == null){
            return new Coach("-", "-");
        }
        return coach;
    }

    public ConfigurationBundle getConfigurationBundle() {
        return configurationBundle;
    }

    /**
     * Builds a fresh list on each call, and each element is a new object carrying the map key
     * alongside the stored sequence and value. It returns an empty list when no values are set.
     */
    public ArrayList<EducationValueAndSequence> getEducationValuesList(){
        ArrayList<EducationValueAndSequence> educationValuesList = new ArrayList<>();
        if(educationValues != null && educationValues.size() != 0) {
            for (Map.Entry<Integer, EducationValueAndSequence> entry : educationValues.entrySet()) {
                Integer sequence = entry.getValue().getSequenceNumber();
                Integer key = entry.getKey();
                String value = entry.getValue().getValue();
                educationValuesList.add(new EducationValueAndSequence(sequence, value, key));
            }
            Collections.sort(educationValuesList);
        }
        return educationValuesList;
    }

    public long getServerTime(){
        // Example: a server date of 1,000,000 ms with the timer reset 5,000 ms ago gives
        // 1,005,000. A configuration bundle must be set first.
        return getConfigurationBundle().getServerDate() + (new Date().getTime() - sessionTimeout);
    }

    public void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .setNetModule(new NetModule())
                .setLocalStorageModule(new LocalStorageModule())
                .setConnectivityModule(new ConnectivityModule())
                .build();
    }

    /**
     * A session counts as active when a time zone has been stored locally, and this needs
     * initComponent to have run.
     */
    public boolean hasActiveSession() {
        return appComponent.getLocalStorageManager().getTimeZone() != null;
    }

    public void resetSessionTimer(){
        // The current time, from which getServerTime measures elapsed time.
        sessionTimeout = new Date().getTime();
    }

    /**
     * Like setGoalExists, this does nothing until a configuration bundle is set.
     */
    public void markJobProfileCompleted() {
        if (configurationBundle != null) {
            configurationBundle.setJobProfileCompleted(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count of 1 here means the app has just come to the foreground. The check that
        // follows skips the authentication, SSO and video-call screens themselves and skips when
        // the stored push flag is set. It also skips a start that follows a configuration change,
        // which is recorded in onActivityStopped.
        started++;
        // First activity brought to the foreground: ask for authentication again
        if (started == 1 && !changingConfigurations
                && !(activity instanceof BioAuthenticationActivity) && !(activity instanceof SSOLoginActivity)
                && !(activity instanceof VideoCallingActivity)
                && !(activity instanceof VideoCallBaseActivity) && !getAppComponent().getLocalStorageManager().getPushEnabled()) {

            // With the sound flag set, the user must authenticate. Biometrics are used when the
            // retry count is exactly 1, the API level is above 22 and BioUtils reports them
            // available. Otherwise the user goes to SSO login and the current activity is
            // finished.
            if (appComponent.getLocalStorageManager().getSoundEnabled()) {
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (appComponent.getLocalStorageManager().getRetryCount() == 1 && BioUtils.getInstance(this).checkBioSupport(1)
                            == BioUtils.BioStatus.B_AVAILABLE) {
                        activity.startActivityForResult(new Intent(activity, BioAuthenticationActivity.class), ConstantUtils.BIO_RESULT_ACTIVITY);
                    } else {
                        // Only BaseActivity and SearchlightActionActivity can open SSO login here,
                        // and any other activity is finished without a redirect.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).navigateToSsoLogin(true);
                        } else if (activity instanceof SearchlightActionActivity) {
                            ((SearchlightActionActivity) activity).launchSsoLogin(true);
                        }
                        activity.finish();

                    }

                } else {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).navigateToSsoLogin(true);
                    } else if (activity instanceof SearchlightActionActivity) {
                        ((SearchlightActionActivity) activity).launchSsoLogin(true);
                    }
                    activity.finish();
                }

            } else {

                // Without the sound flag, biometrics are offered under the same conditions, but if
                // they are unavailable the user simply stays on the current screen.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (appComponent.getLocalStorageManager().getRetryCount() == 1 && BioUtils.getInstance(this).checkBioSupport(1)
                            == BioUtils.BioStatus.B_AVAILABLE) {
                        activity.startActivityForResult(new Intent(activity, BioAuthenticationActivity.class), ConstantUtils.BIO_RESULT_ACTIVITY);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    /**
     * started rises on each activity start and falls on each stop. changingConfigurations
     * remembers whether the last stopped activity was being recreated, so the start that follows a
     * rotation does not trigger authentication.
     */
    private int started = 0;
    private boolean changingConfigurations = false;

    @Override
    public void onActivityStopped(Activity activity) {
        // This is read before the decrement, so the next onActivityStarted knows whether this stop
        // was part of a configuration change.
        changingConfigurations = activity.isChangingConfigurations();
        started--;
        // A count of zero with no configuration change means the app has gone to the background,
        // and that is only logged.
        if (started == 0 && !changingConfigurations) {
            LogUtils.Companion.debug("--", "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built before the lifecycle callbacks are registered, so
        // onActivityStarted never reads a null appComponent.
        initComponent();
        Timber.plant(new ReleaseTree());
        rxBus = new GarleNorRxBus();
        // Registers each listed icon font module so Iconify can resolve icon keys from any of
        // these sets.
        Iconify.with(new FontAwesomeModule())
                .with(new EntypoModule())
                .with(new TypiconsModule())
                .with(new MaterialModule())
                .with(new MaterialCommunityModule())
                .with(new MeteoconsModule())
                .with(new WeathericonsModule())
                .with(new SimpleLineIconsModule())
                .with(new IoniconsModule());
        MultiDex.install(this);
        TypefaceUtil.getInstance().initialize(getAssets());
        CsDrawableSettings.init(this, "com.garlenor.searchlight");
        registerActivityLifecycleCallbacks(this);
        TooLargeTool.startLogging(this);
    }

    /**
     * Returns null instead of throwing when no values are loaded or the key is absent.
     */
    public String getEducationValue(int key) {
        if(educationValues == null || educationValues.size() == 0 || educationValues.get(key) == null) {
            return null;
        }
        return educationValues.get(key).getValue();
    }

    public GarleNorRxBus getRxBus() {
        return rxBus;
    }

    public void setConfigurationBundle(ConfigurationBundle configurationBundle) {
        this.configurationBundle = configurationBundle;
    }

    public void setGoalExists(boolean goalExistStatus) {
        if (configurationBundle != null) {
            configurationBundle.setGoalExistStatus(goalExistStatus);
        }
    }

    public void setCoach(Coach coach){
        this.coach = coach;
    }

}
