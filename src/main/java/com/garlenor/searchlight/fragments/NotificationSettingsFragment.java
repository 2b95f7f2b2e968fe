/*
 * Shows the notification, analytics and biometric preferences either as an AlertDialog or as an
 * inline view, loads them from the server and saves them back. bindProgressView looks up the
 * switches and installs their listeners. populateViews then copies the loaded NotificationSettings
 * into those switches, and the listeners copy every later toggle back into that same object. The
 * initializing and biometricInitialized flags keep programmatic setChecked calls from counting as
 * user changes. saveSettings posts the object through restManager, then stores the analytics and
 * biometric choices locally and reports to the host activity through
 * NotificationSettingsCallbacks.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.NotificationSettings;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.BioUtils;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
 * The Notification Settings fragment.  It shows the user the options that they can
 * change, and it saves them to the API server.
 */
public class NotificationSettingsFragment extends SearchlightDialogFragment {

  /**
   * Bundle key under which onSaveInstanceState stores the settings and onActivityCreated reads
   * them back, so a recreated fragment skips the network load.
   */
  public static final String EXTRA_SETTINGS = "settings";

  /**
   * Implemented by the host activity; onAttach casts the activity to this type, so a host that
   * does not implement it fails with a ClassCastException on attach.
   */
  public interface NotificationSettingsCallbacks {
    void onSettingsSaved();
    void onSettingsDismissed();
  }

  @Inject
  RestManager restManager;

  @Inject
  LocalStorageManager localStorageManager;
  private Button backButton;
  private Button saveButton;
  private TextView headerTitle;
  private TextView subtitle;
  @Inject
  FireBaseTrackingImpl trackingManager;

  /**
   * Cleared in onDetach, which is why every use checks it for null first.
   */
  private NotificationSettingsCallbacks callbacks;
  /**
   * Kept from onCreateDialog so onDoneClicked can dismiss it in two-pane layouts, where no dialog
   * is passed in.
   */
  private AlertDialog alertDialog;
  /**
   * The one settings object shared by the load, the switch listeners and the save; it stays null
   * until loaded or restored, which is why the listeners check it.
   */
  private NotificationSettings settings;
  private LinearLayout settingsContainer;
  private View contentView;
  private Switch reminderSwitch;
  private Switch newMessagesSwitch;
  private Switch jobsSwitch;
  private Switch analyticsSwitch;
  private Switch biometricSwitch;
  private TextView biometricTitle;
  private RelativeLayout biometricLayout;
  private TextView titleView;
  /**
   * The Changed flags only decide which tracking events saveSettings sends. Listeners set them
   * while initializing is true and nothing resets them, so a failed save followed by another save
   * sends the same events again.
   */
  private boolean reminderChanged;
  private boolean newMessagesChanged;
  private boolean jobsChanged;
  private boolean analyticsChanged;
  private boolean biometricChanged;
  /**
   * Starts false and is false again while populateViews sets the switches, so those programmatic
   * changes are not counted as user toggles; it becomes true only at the end of populateViews.
   */
  private boolean initializing = false;
  /**
   * Mirrors the analytics switch; setAnalyticsEnabled applies it only after a successful save.
   */
  private boolean analyticsEnabled;
  /**
   * Mirrors the biometric switch; after a successful save it is stored as 1 or 0 through
   * setRetryCount, and bindProgressView reads that value back to preset the switch.
   */
  private boolean biometricEnabled;
  /**
   * While false, the next biometric listener call is taken as the preset from bindProgressView
   * rather than a user toggle, so it skips the enrollment check and then sets this flag to true.
   */
  private boolean biometricInitialized = false;

  /**
   * Fetches the settings on an IO thread and handles the result on the main thread, with the
   * progress indicator shown until a value or an error arrives.
   */
  private void loadSettings() {
    getApp();
    showProgress4();
    restManager.getNotificationSettings()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BasePresenter.GarleNorServiceObserver<NotificationSettings>() {
          @Override
          protected void onValue(NotificationSettings notificationSettings) {
            hideProgress5();
            settings = notificationSettings;
            populateViews();
          }

          @Override
          protected void onSubscribed(Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          protected void onSuccess() {

          }

          @Override
          protected void onRetrofitError(RetrofitException error) {
            hideProgress5();
            // The retry action calls loadSettings again with a fresh request. The cancel action
            // passes getDialog(), which is null when the fragment is not shown as a dialog;
            // closeDialog then only notifies the host, and only in single-pane layouts.
            showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_notification_settings),
                new Runnable() {
                  @Override
                  public void run() {
                    loadSettings();
                  }
                }, new Runnable() {
                  @Override
                  public void run() {
                    closeDialog((AlertDialog) getDialog());
                  }
                });
          }

        });
  }

  public static NotificationSettingsFragment newInstance() {
    NotificationSettingsFragment fragment = new NotificationSettingsFragment();
    return fragment;
  }

  /**
   * Copies server values into the switches, where a status of 1 means on and any other value off.
   * The listeners are already installed, so each setChecked that changes a state also writes the
   * same value back into settings.
   */
  private void populateViews() {
    initializing = false;
    contentView.setVisibility(View.VISIBLE);
    settingsContainer.setVisibility(View.VISIBLE);
    reminderSwitch.setChecked(settings.getReminderStatus() == 1);
    newMessagesSwitch.setChecked(settings.getNewMessageStatus() == 1);
    // The new-message and jobs switches are shown only when the configuration bundle enables the
    // matching service, but their checked state is still set and saved while hidden.
    newMessagesSwitch.setVisibility(getSearchlightApplication().getConfigurationBundle().isTransitionCoachService() ? View.VISIBLE : View.GONE);
    jobsSwitch.setVisibility(getSearchlightApplication().getConfigurationBundle().isAutomatedService() ? View.VISIBLE : View.GONE);
    jobsSwitch.setChecked(settings.getJobStatus() == 1);
    final SearchlightApplication application = getApp();
    // With the badge flag set, the analytics switch follows getFirstRun: true gives checked, false
    // gives unchecked. Without the badge flag it is checked only when isGaEnabled is false, and
    // otherwise it keeps its current state.
    if (localStorageManager.getBadgeEnabled()) {
      if (localStorageManager.getFirstRun()) {
        analyticsSwitch.setChecked(true);
      } else {
        analyticsSwitch.setChecked(false);
      }
    } else {
      if (!application.getConfigurationBundle().isGaEnabled()) {
        analyticsSwitch.setChecked(true);
      }
    }
    //Once you have populated the switch fields you can initialize the initializing state
    initializing = true;
  }

  /**
   * Read through localStorageManager, so it must not be called before onCreate has injected the
   * fields.
   */
  public String getTitle() {
    return localStorageManager.getStringAt(R.string.action_settings);
  }

  /**
   * Passes no dialog, so a successful save dismisses nothing here and the host reacts through
   * onSettingsSaved.
   */
  public void save() {
    saveSettings(null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Restored settings take priority over a network load, so recreation shows the edited, unsaved
    // values instead of fetching again.
    if (savedInstanceState != null) {
      this.settings = savedInstanceState.getParcelable(EXTRA_SETTINGS);
    }
    if (this.settings == null) {
      loadSettings();
    } else {
      populateViews();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    callbacks = (NotificationSettingsCallbacks) activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trackingManager.trackScreen(getActivity(), "Settings");
    // Fills the @Inject fields; the later lifecycle methods rely on them being set from here on.
    getApp().getAppComponent().inject(this);
    if (!hasTwoPanes()) {
      resetMainActivity();
    }
  }

  /**
   * Creates a View needed for this Dialog.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Marks dialog mode, so bindProgressView uses the dialog title bar and onCreateView defers to
    // the superclass instead of inflating a second layout.
    this.usesInlineProgress = true;
    final SearchlightApplication app = getApp();
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Tablet layouts use their own resource; the choice matches the one in onCreateView.
    View v = inflater.inflate(hasTwoPanes() ? R.layout.fragment_notification_settings_tablet: R.layout.fragment_notification_settings, null);

    bindProgressView(v);

    AlertDialog.Builder b;
    b = new AlertDialog.Builder(getActivity(), getTheme());
    b.setView(v);
    // The buttons get null listeners so they exist for getButton in onShow. There they are hidden
    // and given handlers for saveSettings and closeDialog, while the layout's own save and back
    // buttons serve as the visible controls.
    b.setPositiveButton(localStorageManager.getStringAt(R.string.done), null);
    b.setNegativeButton(localStorageManager.getStringAt(R.string.back), null);

    AlertDialog dialog = b.create();
    // The dialog's buttons are configured in onShow because getButton only returns them once the
    // dialog has been shown.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        Button done = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button back = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        done.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            saveSettings(dialog);
          }
        });
        back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            closeDialog(dialog);
          }
        });
      }
    });
    alertDialog = dialog;
    return dialog;
  }

  /**
   * Inflates the settings layout unless the fragment is shown as a dialog.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    ((MainActivity) getActivity()).showHamburgerToolbar();

    // usesInlineProgress is true once onCreateDialog has run; the view then comes from the dialog,
    // and this call goes to the superclass.
    if (usesInlineProgress) {
      return super.onCreateView(inflater, container, savedInstanceState);
    } else {

      // Outside dialog mode the same layout is inflated into the container and bound here, so the
      // switches exist before onActivityCreated fills them.
      View progressView = inflater.inflate(hasTwoPanes() ? R.layout.fragment_notification_settings_tablet: R.layout.fragment_notification_settings, container, false);

      bindProgressView(progressView);

      return progressView;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    callbacks = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null && getView() != null) {
      ViewUtils.hideKeyboard(getActivity(), getView());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only loaded settings are saved; if none are stored, onActivityCreated loads from the server
    // again.
    if (this.settings != null) {
      outState.putParcelable(EXTRA_SETTINGS, this.settings);
    }
  }

  /**
   * In two-pane layouts this dismisses the kept dialog. Otherwise it passes null, so closeDialog
   * only sends onSettingsDismissed.
   */
  public void onDoneClicked() {
    if (hasTwoPanes()) {
      closeDialog(alertDialog);
    } else {
      closeDialog((AlertDialog)null);
    }
  }

  /**
   * Sends a tracking event for each toggle flagged as changed, then posts the whole settings
   * object. The analytics and biometric choices are written locally only on success. A failed save
   * leaves them unchanged and shows a toast, and the dialog stays open.
   */
  final void saveSettings(final AlertDialog dialog) {
    showProgress4();
    if (reminderChanged) {
      trackingManager.trackEvent("Settings", "Reminder_Button_Toggle", "ST_Reminder_Button_Toggle");
    }
    if (newMessagesChanged) {
      trackingManager.trackEvent("Settings", "New_Messages_Button_Toggle", "ST_New_Messages_Button_Toggle");
    }
    if (jobsChanged) {
      trackingManager.trackEvent("Settings", "Automated_Jobs_Button_Toggle", "ST_Automated_Jobs_Button_Toggle");
    }
    if (analyticsChanged) {
      trackingManager.trackEvent("Settings", "Analytics_Toggle", "ST_Analytics_Toggle");
    }

    restManager.saveNotificationSettings(settings)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BasePresenter.GarleNorServiceObserver<Void>() {
          @Override
          protected void onSuccess() {
            // Uses the value the analytics listener last recorded, not the switch itself.
            setAnalyticsEnabled(analyticsEnabled);
            if (localStorageManager != null) {
              // The biometric choice is stored as 1 or 0, and bindProgressView treats 1 as enabled
              // when presetting the switch.
              localStorageManager.setRetryCount(biometricEnabled?1:0);
            }
            hideProgress5();
            // Only the dialog path passes a dialog; save() passes null.
            if (dialog != null) {
              dialog.dismiss();
            }
            if (callbacks != null) {
              callbacks.onSettingsSaved();
            }
          }

          @Override
          protected void onSubscribed(Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          protected void onRetrofitError(RetrofitException error) {
            hideProgress5();
            showToast(localStorageManager.getStringAt(R.string.unable_to_update_notification_settings));
          }

        });
  }

  private void setAnalyticsEnabled(boolean analyticsEnabled) {
    // Stores the analytics choice locally through setVibrationFlag, then passes the same value to
    // the tracking manager.
    localStorageManager.setVibrationFlag(Boolean.valueOf(analyticsEnabled));
    if (analyticsEnabled) {
      trackingManager.setAnalyticsEnabled(true);
    } else {
      trackingManager.setAnalyticsEnabled(false);
    }
  }

  @Override
  protected void bindProgressView(View view) {
    super.bindProgressView(view);

    contentView = view.findViewById(androidx.biometric.R.id.content);
    settingsContainer = view.findViewById(R.id.settings_container);
    reminderSwitch = view.findViewById(R.id.reminder_switch);
    newMessagesSwitch = view.findViewById(R.id.new_message_switch);
    jobsSwitch = view.findViewById(R.id.jobs_switch);
    analyticsSwitch = view.findViewById(R.id.analytics_switch);
    biometricLayout = view.findViewById(R.id.biometricLayout);
    biometricTitle = view.findViewById(R.id.tvBiometric);
    biometricSwitch = view.findViewById(R.id.biometricSwitch);
    biometricTitle.setText(localStorageManager.getStringAt(R.string.biometric_title));
    headerTitle = (MuseoSansTextView) view.findViewById(R.id.profile_title);
    subtitle = (MuseoSansTextView) view.findViewById(R.id.subtitle);
    backButton = view.findViewById(R.id.back_button);
    saveButton = view.findViewById(R.id.save_button);
    saveButton.setAllCaps(false);
    backButton.setAllCaps(false);
    headerTitle.setVisibility( hasTwoPanes() ? View.VISIBLE : View.GONE );
    headerTitle.setText(localStorageManager.getStringAt(R.string.action_settings));
    subtitle.setText(localStorageManager.getStringAt(R.string.setting_google_analytics_title));
    backButton.setText(localStorageManager.getStringAt(R.string.back));
    saveButton.setText(localStorageManager.getStringAt(R.string.save));
    biometricSwitch.setText(localStorageManager.getStringAt(R.string.biometric_switch_title));

    // Dialog mode uses the dialog title bar, while inline mode shows the toolbar and header
    // instead; titleView points at whichever one is visible.
    if (usesInlineProgress) {
      titleView = view.findViewById(R.id.dialog_title);
      view.findViewById(R.id.dialog_title_view).setVisibility(View.VISIBLE);
    } else {
      titleView = view.findViewById(butterknife.R.id.title);
      view.findViewById(R.id.toolbar_layout).setVisibility(View.VISIBLE);
      view.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
    }

    titleView.setText(localStorageManager.getStringAt(R.string.notification_settings_title));

    reminderSwitch.setText(localStorageManager.getStringAt(R.string.reminders));
    newMessagesSwitch.setText(localStorageManager.getStringAt(R.string.new_messages));
    jobsSwitch.setText(localStorageManager.getStringAt(R.string.automated_jobs_new_messages));
    analyticsSwitch.setText(localStorageManager.getStringAt(R.string.setting_ga_title));

    // If settings already exist at bind time, the job status is set to 1 before populateViews
    // reads it, so the jobs switch then starts on.
    if (this.settings != null) {
      this.settings.setJobStatus(1);
    }

    reminderSwitch.setTextOn(localStorageManager.getStringAt(R.string.on));
    reminderSwitch.setTextOff(localStorageManager.getStringAt(R.string.off));
    reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Only toggles made after populateViews finishes count for tracking, but the value is
          // written to settings either way.
          if( initializing ){
              reminderChanged = true;
          }
        if (settings != null) {
          settings.setReminderStatus(isChecked ? 1 : 0);
        }
      }
    });
    biometricSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(biometricInitialized)
        {
          // Turning the switch on while no biometric is enrolled shows a message and turns the
          // switch back off instead of recording the choice.
          if( isChecked ) {

            if (BioUtils.BioStatus.B_NONE_ENROLLED == BioUtils.getInstance(getActivity()).checkBioSupport(1)) {
              showPositiveDialog(localStorageManager.getStringAt(R.string.biometric_not_enabled), () -> {
              });

              // Reverting re-enters this listener with false, which sets biometricEnabled to false
              // and, while initializing, sets biometricChanged to true; the next line clears that
              // flag again.
              biometricSwitch.setChecked( !isChecked );
              biometricChanged = false;
            } else {
              if (initializing) {
                biometricChanged = true;
              }
              biometricEnabled = isChecked;
            }

          } else {
            if (initializing) {
              biometricChanged = true;
            }
            biometricEnabled = isChecked;
          }
        } else{
          // The first call after a preset accepts the value as the stored state, without the
          // enrollment check.
          biometricInitialized = true;
          biometricEnabled = isChecked;
        }
      }
    });
    newMessagesSwitch.setTextOn(localStorageManager.getStringAt(R.string.on));
    newMessagesSwitch.setTextOff(localStorageManager.getStringAt(R.string.off));
    newMessagesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if( initializing ){
              newMessagesChanged = true;
          }
        if (settings != null) {
          settings.setNewMessageStatus(isChecked ? 1 : 0);
        }
      }
    });
    jobsSwitch.setTextOn(localStorageManager.getStringAt(R.string.on));
    jobsSwitch.setTextOff(localStorageManager.getStringAt(R.string.off));
    jobsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if( initializing ){
              jobsChanged = true;
          }
        if (settings != null) {
          settings.setJobStatus(isChecked ? 1 : 0);
        }
      }
    });
    analyticsSwitch.setTextOn(localStorageManager.getStringAt(R.string.on));
    analyticsSwitch.setTextOff(localStorageManager.getStringAt(R.string.off));
    analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if( initializing ){
              analyticsChanged = true;
          }
        // The value is only recorded here and applied by saveSettings after a successful save;
        // setNotificationEnabled(true) runs on every change in either direction.
        analyticsEnabled = isChecked;
        localStorageManager.setNotificationEnabled(true);
      }
    });
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onDoneClicked();
      }
    });
    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        save();
      }
    });

    // The biometric row appears only above API 22, and only when checkBioSupport reports either
    // available or none enrolled.
    if( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
      if (BioUtils.BioStatus.B_AVAILABLE == BioUtils.getInstance(getActivity()).checkBioSupport(1)) {
        biometricLayout.setVisibility(View.VISIBLE);
        biometricSwitch.setVisibility(View.VISIBLE);
        if( biometricSwitch != null)
        {
          // A stored 1 means enabled. The flag is set false so that setChecked(true) on an
          // unchecked switch goes through the listener's first-call branch, which records
          // biometricEnabled as true and sets the flag.
          if( localStorageManager.getRetryCount() == 1)
          {
            biometricInitialized = false;
            biometricSwitch.setChecked( true );
          }
          else
          {
            // When not enabled, the flag is set true first, so a later user toggle goes through
            // the enrollment check; setChecked(false) on an unchecked switch does not call the
            // listener.
            biometricInitialized = true;
            biometricSwitch.setChecked( false );
          }
        }

      } else if (BioUtils.BioStatus.B_NONE_ENROLLED == BioUtils.getInstance(getActivity()).checkBioSupport(1)) {
        biometricLayout.setVisibility(View.VISIBLE);
        biometricSwitch.setVisibility(View.VISIBLE);
        if( biometricSwitch != null)
        {
          // With nothing enrolled, a stored enabled state is reset to 0, so the switch always
          // starts off in this case.
          if( localStorageManager.getRetryCount() == 1){
            localStorageManager.setRetryCount(0);
            biometricInitialized = true;
            biometricSwitch.setChecked( false );
          } else {
            biometricInitialized = true;
            biometricSwitch.setChecked( false );
          }
        }

      } else {
        biometricLayout.setVisibility(View.GONE);
        biometricSwitch.setVisibility(View.GONE);
      }
    } else {
      biometricLayout.setVisibility(View.GONE);
      biometricSwitch.setVisibility(View.GONE);
    }


  }

    public void closeDialog(AlertDialog dialog) {
      if (dialog != null) {
        dialog.dismiss();
      }

      // The host is told of the dismissal only in single-pane layouts; in two-pane layouts only
      // the dialog closes.
      if (this.callbacks != null && !hasTwoPanes()) {
        callbacks.onSettingsDismissed();
      }
    }

  @Override
  protected void injectComponent(AppComponent component) {
    // Overrides the superclass hook with the same inject call that onCreate makes.
    component.inject(this);
  }
}
