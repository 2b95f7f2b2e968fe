/*
 * Base screen with a title, a content container, a progress overlay and positive and negative
 * actions, each offered as a text button and as an icon button. Subclasses supply the button
 * titles, the click handlers and setupContent; onCreate wires everything up and calls setupContent
 * last. The class also implements the shared view callbacks: modal dialogs, a Toast when there is
 * no connection, progress toggling, and routing to the SSO login screen in a cleared task. The
 * application's ConfigurationBundle is saved into the instance state as JSON and restored from it.
 */
package com.garlenor.searchlight.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.ConfigurationBundle;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.garlenor.searchlight.utils.ConstantUtils;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.view.IBaseView;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.OnSingleClickListener;

public abstract class SearchlightActionActivity extends FragmentActivity implements IProgressActivity, IBaseView {

    @BindView(R.id.negativeActionWithIcon)
    MuseoSansTextView mNegativeActionWithIcon;

    @BindView(R.id.activityTitle)
    MuseoSansTextView mActivityTitle;

    @BindView(R.id.positiveActionWithIcon)
    MuseoSansTextView mPositiveActionWithIcon;

    @BindView(R.id.action_buttonsWithIcon)
    RelativeLayout mAction_buttonsWithIcon;

    @BindView(R.id.negativeAction)
    MuseoSansTextView mNegativeAction;

    @BindView(R.id.positiveAction)
    MuseoSansTextView mPositiveAction;

    @BindView(R.id.action_buttons)
    LinearLayout mAction_buttons;

    @BindView(R.id.topButton)
    LinearLayout topButton;

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Overlay shown by showProgress2 and hidden by hideProgress2, and through them by showProgress
     * and hideProgress.
     */
    @BindView(R.id.progressBar)
    FrameLayout mProgressBar;

    private Typeface typeface;

    /**
     * Package-visible so the members injector can assign it; onCreate reads it before the layout
     * is set, so injection must come first.
     */
    LocalStorageManager localStorageManager;

    Context context;

    /**
     * The argument goes straight to setEnabled, so true enables the text negative button; the icon
     * negative button is not touched.
     */
    public void setNegativeActionEnabled(boolean disable) {
        mNegativeAction.setEnabled(disable);
    }

    protected abstract void onNegativeAction();

    protected abstract void onPositiveAction();

    protected abstract void setupContent();

    /**
     * Both title methods return string resource ids that onCreate resolves through
     * localStorageManager before setupContent runs, so they cannot depend on state that
     * setupContent creates.
     */
    protected abstract int getNegativeActionTitleRes();

    protected abstract int getPositiveActionTitleRes();

    public void setPositiveActionEnabled(boolean enabled) {
        mPositiveAction.setEnabled(enabled);
    }

    /**
     * Exactly one button row is visible: true shows the icon row and hides the text row, false
     * does the reverse.
     */
    public void setActionsVisible(boolean visible) {
        if (visible) {
            mAction_buttonsWithIcon.setVisibility(View.VISIBLE);
            mAction_buttons.setVisibility(View.GONE);
        } else {
            mAction_buttons.setVisibility(View.VISIBLE);
            mAction_buttonsWithIcon.setVisibility(View.GONE);
        }
    }

    /**
     * serviceError picks the LOG_OUT action, otherwise LOG_IN. CLEAR_TASK together with NEW_TASK
     * starts the login screen as the only activity in a fresh task, and this activity finishes
     * itself as well.
     */
    public void launchSsoLogin(boolean serviceError) {
        String intent_action = serviceError ? "garlenor.intent.action.LOG_OUT" : "garlenor.intent.action.LOG_IN";
        Intent intent = new Intent(intent_action, null, this, SSOLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress() {
        showProgress2();
    }

    @Override
    public void hideProgress() {
        hideProgress2();
    }

    @Override
    public void showPositiveDialog(String message, Runnable onSuccess) {
    }

    /**
     * Skipped while the activity is finishing, so no dialog is attached to a closing window. The
     * dialog cannot be cancelled, so OK is the only way out, and it runs onSuccess when that is
     * non-null.
     */
    @Override
    public void showErrorDialog(String message, final Runnable onSuccess) {
        getActivity();
        getActivity();
        if (!isFinishing()) {
            getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(localStorageManager.getStringAt(R.string.app_name))
                    .setMessage(message);
            builder.setPositiveButton(localStorageManager.getStringAt(R.string.ok), (dialog, which) -> {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Shows a non-cancelable dialog with a single OK button and no callback, not an Android Toast;
     * like the other dialogs it is skipped while the activity is finishing.
     */
    @Override
    public void showToast(String message) {
        getActivity();
        getActivity();
        if (!isFinishing()) {
            getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(localStorageManager.getStringAt(R.string.app_name))
                    .setMessage(message);
            builder.setPositiveButton(localStorageManager.getStringAt(R.string.ok), null);
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    @Override
    public void hideProgress2() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Uses the same dialog path as showToast, with the profile_not_saved_error text.
     */
    @Override
    public void onNetworkError() {
        showToast(localStorageManager.getStringAt(R.string.profile_not_saved_error));
    }

    @Override
    public void showProgress2() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the biometric request code is handled, and null data is ignored. A missing extra
        // falls back to BIO_AUTH_FAIL and is then tested like any other value: 1 only logs, 0
        // finishes and redirects to login with the LOG_OUT action, and any other value leaves the
        // screen as it is.
        if (requestCode == ConstantUtils.BIO_RESULT_ACTIVITY) {
            if (data != null) {
                int result = data.getIntExtra(ConstantUtils.BIO_AUTH_VALUE_KEY, ConstantUtils.BIO_AUTH_FAIL);
                if (result == 1) {
                    LogUtils.Companion.debug("-->", "");
                } else if (result == 0) {
                    finish();
                    redirectToLogin(true,true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchlightApplication.appComponent.inject(this);
        // FLAG_SECURE is added before setContentView, and only when sound is enabled or the retry
        // count is exactly 1; in every other case the window is left without it.
        if (localStorageManager.getSoundEnabled() || localStorageManager.getRetryCount() ==1){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_action);
        // The views exist only after bind, so all label, typeface and listener setup below must
        // follow it.
        ButterKnife.bind(this);
        // The icon buttons show the fa_close and fa_check strings drawn in the FontAwesome
        // typeface.
        typeface = FontAwesomeManager.getTypeface(this);
        mPositiveActionWithIcon.setTypeface(typeface);
        mNegativeActionWithIcon.setTypeface(typeface);
        mNegativeActionWithIcon.setText(getResources().getString(R.string.fa_close));
        mPositiveActionWithIcon.setText(getResources().getString(R.string.fa_check));
        mPositiveAction.setText(localStorageManager.getStringAt(getPositiveActionTitleRes()));
        mNegativeAction.setText(localStorageManager.getStringAt(getNegativeActionTitleRes()));
        mActivityTitle.setText(localStorageManager.getStringAt(R.string.event_filter));
        // The text positive button starts disabled, and a subclass enables it through
        // setPositiveActionEnabled; the icon positive button gets no such initial state.
        mPositiveAction.setEnabled(false);
        // Both positive listeners call reset() on their OnSingleClickListener after
        // onPositiveAction; the negative listeners do not.
        mPositiveAction.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onPositiveAction();
                this.reset();
            }
        });
        mNegativeActionWithIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onNegativeAction();
            }
        });
        mPositiveActionWithIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onPositiveAction();
                this.reset();
            }
        });
        mNegativeAction.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onNegativeAction();
            }
        });

        mActivityTitle.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

        // Called last, so subclasses find the views bound, the titles set and the text positive
        // button already disabled.
        setupContent();
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Puts the ConfigurationBundle saved by onSaveInstanceState back into the application. A
        // missing "config" entry parses to null and is skipped, and any parse or cast error is
        // swallowed, so the application's current bundle stays unchanged.
        SearchlightApplication application = (SearchlightApplication) getApplication();
        try {
            ConfigurationBundle bundle = new Gson().fromJson(inState.getString("config"), ConfigurationBundle.class);
            if (bundle != null) {
                application.setConfigurationBundle(bundle);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the application's ConfigurationBundle as JSON under "config" only when one
        // exists; serialization errors are swallowed so they do not abort the save.
        SearchlightApplication application = (SearchlightApplication) getApplication();
        if (application != null) {
            try {
                if (application.getConfigurationBundle() != null) {
                    outState.putString("config", new Gson().toJson(application.getConfigurationBundle()));
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onNoConnection() {
        getActivity();
        Toast.makeText(this, localStorageManager.getStringAt(R.string.offline), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlertDialog(String message, Runnable onSuccess, Runnable onCancel) {
        getActivity();
        getActivity();
        if (!isFinishing()) {
            getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(localStorageManager.getStringAt(R.string.app_name))
                    .setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(localStorageManager.getStringAt(R.string.retry), (dialog, which) -> {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            });
            builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), (dialog, which) -> {
                if (onCancel != null) {
                    onCancel.run();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Routes like launchSsoLogin, except that the intent always carries the extra bioerror set to
     * 1.
     */
    public void redirectToLogin(boolean serviceError,boolean isBio) {
        String intent_action = serviceError ? "garlenor.intent.action.LOG_OUT" : "garlenor.intent.action.LOG_IN";
        Intent intent = new Intent(intent_action, null, this, SSOLoginActivity.class);
        intent.putExtra("bioerror", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
