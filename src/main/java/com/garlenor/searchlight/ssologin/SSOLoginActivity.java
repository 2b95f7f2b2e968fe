/*
 * Runs sign-in as a chain of presenter requests and view callbacks that share the passwordStep
 * flag, the application's configuration bundle and local storage. onCreate handles a sign-out
 * intent, resumes an active session, or leaves the e-mail step on screen. The Next button first
 * checks the e-mail; after that either showVerifyResult opens the provider's page in an embedded
 * WebView or navigateAfterLogin reveals the password field. Both routes end in
 * continueAfterSignIn, and each later callback sends the next request until openApp starts the
 * next screen and finishes this one.
 */
package com.garlenor.searchlight.ssologin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.BaseActivity;
import com.garlenor.searchlight.activities.DocumentAcknowledgementView;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.LoginContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.ConfigurationBundle;
import com.garlenor.searchlight.dto.IdToken;
import com.garlenor.searchlight.dto.LoginResponseBean;
import com.garlenor.searchlight.dto.User;
import com.garlenor.searchlight.dto.UserVerifyResponse;
import com.garlenor.searchlight.fragments.BioConfirmationDialog;
import com.garlenor.searchlight.utils.BioUtils;
import com.garlenor.searchlight.utils.ConstantUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * The login screen and the router every entry path opens (splash, deep link, sign-out, a failed
 * biometric unlock, push taps, the media notification). The user's e-mail is verified first; an SSO
 * user signs in on the provider's page, any other user with a password. Then the configuration,
 * the root check, the profile and the push token are loaded, the biometric opt-in and the pending
 * document gate are offered, and MainActivity opens on the tab a push tap asked for.
 */
public class SSOLoginActivity extends BaseActivity implements LoginContract.View, BioConfirmationDialog.BioFeedbackCallbacks {

    /** Where the SSO page sends the browser back with the id token in the fragment. */
    private static final String SSO_REDIRECT_URI = "searchlight://sso-login";
    /**
     * Sent as the operating system name both in the first post-sign-in request and in
     * registerUser.
     */
    private static final String DEVICE_OS = "android";

    /**
     * Holds the session state and the configuration bundle that showLoginScreen and openApp read
     * later.
     */
    @Inject
    SearchlightApplication application;
    @Inject
    LoginContract.Presenter presenter;
    @Inject
    InternetHelper internetHelper;
    @Inject
    LocalStorageManager localStorage;

    TextView mTxtEmailEdit;
    MuseoSansTextView mSignInErrorTextView;
    LinearLayout mSignInErrorView;
    MuseoSansEditText mUsernameEditText;
    MuseoSansEditText mPasswordEditText;
    Button mSignInButton;
    TextView mForgotPasswordLabel;
    LinearLayout mInputFieldsContainer;
    TextView mSignInLabel;
    FrameLayout mSSOProgressBar;

    /** True once the e-mail belongs to a password user, so the button signs in. */
    private boolean passwordStep;
    /**
     * The provider page while it is shown; it lives inside the progress frame and is dropped in
     * onSsoRedirect.
     */
    private WebView ssoPage;

    @Override
    protected void injectComponent(AppComponent component) {
        // Fills the four @Inject fields from the app's component.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_login);
        // Binding needs the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        // Attached before the intent branches below, which call into the presenter at once;
        // onDestroy detaches it.
        presenter.attach(this);

        // Labels come from localStorage lookups keyed by string resource id.
        mSignInLabel.setText(localStorage.getStringAt(R.string.sign_in));
        mSignInButton.setText(localStorage.getStringAt(R.string.next));
        // Start on the e-mail step: only the e-mail field and the Next button are visible.
        mPasswordEditText.setVisibility(View.GONE);
        mForgotPasswordLabel.setVisibility(View.GONE);
        mTxtEmailEdit.setVisibility(View.GONE);
        mSignInErrorView.setVisibility(View.GONE);
        mSSOProgressBar.setVisibility(View.GONE);

        // One button serves both steps; onSignInClicked branches on passwordStep.
        mSignInButton.setOnClickListener(v -> onSignInClicked());
        mTxtEmailEdit.setOnClickListener(v -> showEmailStep());
        mForgotPasswordLabel.setOnClickListener(v ->
                startActivity(new Intent(this, com.garlenor.searchlight.activities.ForgotPasswordActivity.class)));

        Intent intent = getIntent();
        // A sign-out intent restarts the login through the presenter; the extra bioerror == 1
        // marks a sign-out after a failed biometric unlock and adds the password message.
        if ("garlenor.intent.action.LOG_OUT".equals(intent.getAction())) {
            presenter.attemptLogin();
            if (intent.getIntExtra("bioerror", 0) == 1) {
                showEmailError(localStorage.getStringAt(R.string.user_password));
            }
        } else if (application.hasActiveSession()) {
            // An open session skips the form and goes straight into the post-sign-in chain;
            // without one the e-mail step stays on screen.
            continueAfterSignIn();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void onSignInClicked() {
        // Checks run in order: e-mail format, then connectivity, then the current step, so a bad
        // e-mail is reported even while offline.
        clearLoginErrors();
        if (!isEmailValid()) {
            showEmailError(localStorage.getStringAt(R.string.invalid_email_message));
        } else if (!internetHelper.isConnected()) {
            onNoConnection();
        } else if (!passwordStep) {
            // The first press sends only the e-mail; the reply decides between the SSO page and
            // the password step.
            presenter.checkEmailAvailability(getEmailText());
        } else if (mPasswordEditText.getText() == null || mPasswordEditText.getText().toString().isEmpty()) {
            // An empty or null password is rejected here, with no request sent.
            showEmailError(localStorage.getStringAt(R.string.password_field_error));
        } else {
            presenter.loginWithEmail(getEmailText(), mPasswordEditText.getText().toString());
        }
    }

    private void showEmailStep() {
        // Clearing the password as well keeps an old password from going out after the user
        // changes the e-mail.
        passwordStep = false;
        mUsernameEditText.setEnabled(true);
        mPasswordEditText.setVisibility(View.GONE);
        mForgotPasswordLabel.setVisibility(View.GONE);
        mTxtEmailEdit.setVisibility(View.GONE);
        mSignInButton.setText(localStorage.getStringAt(R.string.next));
        clearPasswordField();
    }

    /** Configuration, root check, profile and push token, then the gates into the app. */
    private void continueAfterSignIn() {
        // Tablet or phone comes from hasTwoPanes. Each later callback sends the next request:
        // applyConfiguration asks for the profile, showForgotPassword registers the device,
        // showUserProfile calls verifyAccount, and showLoginScreen ends the chain.
        presenter.changePassword(DEVICE_OS, hasTwoPanes() ? ConstantUtils.DEVICE_TYPE_TABLET : ConstantUtils.DEVICE_TYPE_PHONE);
    }

    @Override
    public void applyConfiguration(ConfigurationBundle configuration) {
        // Stored before the profile request because showLoginScreen and openApp read it back from
        // the application; the session timer restarts at sign-in.
        application.setConfigurationBundle(configuration);
        application.resetSessionTimer();
        presenter.loadUserProfile();
    }

    /** The device passed the root check. */
    @Override
    public void showForgotPassword() {
        String appVersion;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        // Arguments are device type, OS name, OS release and app version, in that order.
        presenter.registerUser(hasTwoPanes() ? ConstantUtils.DEVICE_TYPE_TABLET : ConstantUtils.DEVICE_TYPE_PHONE,
                DEVICE_OS, Build.VERSION.RELEASE, appVersion);
    }

    @Override
    public void showUserProfile(User userProfile) {
        presenter.verifyAccount();
    }

    /** The push token is registered (or there was none to register): offer biometrics, then enter. */
    @Override
    public void showLoginScreen() {
        ConfigurationBundle configuration = application.getConfigurationBundle();
        // The opt-in is offered only when the configuration enables mobile authentication, the
        // stored retry count isn't 1 (the value onBioConfirmed stores), and biometrics report
        // available. Example: a user who cancelled before has 0 stored and sees the dialog again.
        if (configuration != null && configuration.isMobileAuthenticationEnabled() && localStorage.getRetryCount() != 1
                && BioUtils.getInstance(this).checkBioSupport(1) == BioUtils.BioStatus.B_AVAILABLE) {
            // Committed even when the user has left the screen meanwhile; it shows on his return.
            getSupportFragmentManager().beginTransaction()
                    .add(BioConfirmationDialog.Companion.newInstance(false), "bio").commitAllowingStateLoss();
        } else {
            openApp();
        }
    }

    @Override
    public void onBioConfirmed() {
        // Storing 1 suppresses the opt-in dialog on later sign-ins.
        localStorage.setRetryCount(1);
        openApp();
    }

    @Override
    public void onBioConfirmedWithDetails() {
        // Handled the same as a plain confirmation.
        onBioConfirmed();
    }

    @Override
    public void onBioCancelled() {
        // Storing 0 lets the opt-in be offered again at the next sign-in.
        localStorage.setRetryCount(0);
        openApp();
    }

    private void openApp() {
        // The sign-in is over: a return to the foreground asks for the biometric unlock again.
        localStorage.setPushEnabled(false);
        ConfigurationBundle configuration = application.getConfigurationBundle();
        Intent next;
        // Any document status other than NO_ACTION_PENDING routes to the acknowledgement screen
        // with the status attached; a null configuration goes straight to MainActivity.
        if (configuration != null && configuration.getUserDocumentStatus() != ConstantUtils.NO_ACTION_PENDING) {
            next = new Intent(this, DocumentAcknowledgementView.class);
            next.putExtra(ConstantUtils.PENDING_ACTION, configuration.getUserDocumentStatus());
        } else {
            next = new Intent(this, MainActivity.class);
        }
        // A push tap names the tab to open.
        if (getIntent().hasExtra(ConstantUtils.ARG_SCREEN)) {
            // Copies every extra of the incoming intent, not only the screen key, so the rest of
            // the push data reaches the next screen too.
            next.putExtras(getIntent());
        }
        startActivity(next);
        // Finishing removes the login screen, so Back from the next screen doesn't return here.
        finish();
    }

    @Override
    public void showVerifyResult(UserVerifyResponse verifyResponse) {
        // The provider's page takes the app client and sends the id token back to the redirect.
        String page = verifyResponse.getmAwsCognitiUrl() + "/login?client_id=" + verifyResponse.getmAppClientId()
                + "&response_type=token&redirect_uri=" + SSO_REDIRECT_URI;
        // Built in code and placed full size inside the progress frame; JavaScript is enabled for
        // the provider's page.
        ssoPage = new WebView(this);
        ssoPage.getSettings().setJavaScriptEnabled(true);
        ssoPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the redirect URI is intercepted; returning false lets any other URL load in
                // the WebView as usual.
                if (url.startsWith(SSO_REDIRECT_URI)) {
                    onSsoRedirect(url);
                    return true;
                }
                return false;
            }
        });
        mSSOProgressBar.setVisibility(View.VISIBLE);
        mSSOProgressBar.addView(ssoPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        ssoPage.loadUrl(page);
    }

    /** Reads the id token from the redirect and signs in with its claims. */
    void onSsoRedirect(String url) {
        // The page is removed before parsing, so it closes even when no token comes back.
        mSSOProgressBar.removeAllViews();
        mSSOProgressBar.setVisibility(View.GONE);
        ssoPage = null;
        String idToken = null;
        // The token is read from the fragment after '#': for
        // '...#access_token=x&id_token=aa.bb.cc' the loop keeps 'aa.bb.cc', and if id_token
        // appears twice the last one wins.
        int fragment = url.indexOf('#');
        if (fragment >= 0) {
            for (String part : url.substring(fragment + 1).split("&")) {
                if (part.startsWith("id_token=")) {
                    idToken = part.substring("id_token=".length());
                }
            }
        }
        // A JWT's parts are dot-separated and the claims are the second part; no token or fewer
        // than two parts shows the error and stops.
        String[] jwt = idToken == null ? new String[0] : idToken.split("\\.");
        if (jwt.length < 2) {
            showEmailError(localStorage.getStringAt(R.string.profile_not_saved_error));
            return;
        }
        // Decodes the claims as unpadded URL-safe Base64 into UTF-8 JSON, which Gson maps onto
        // IdToken for the presenter.
        String claims = new String(Base64.decode(jwt[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                StandardCharsets.UTF_8);
        presenter.loginWithIdToken(new Gson().fromJson(claims, IdToken.class));
    }

    @Override
    public String transformPassword(String password) {
        // Null, or a value already starting with the http or https form of the constant, comes
        // back unchanged; anything else gets the https form prefixed, so 'abc' becomes
        // HTTPS_COGNITO_URL + 'abc'.
        if (password == null || password.startsWith(ConstantUtils.HTTP_COGNITO_URL)
                || password.startsWith(ConstantUtils.HTTPS_COGNITO_URL)) {
            return password;
        }
        return ConstantUtils.HTTPS_COGNITO_URL + password;
    }

    @Override
    public void onLoginResponse(LoginResponseBean loginResponse) {
        // Both sign-in replies run skipLogin and then the same post-sign-in chain.
        presenter.skipLogin();
        continueAfterSignIn();
    }

    @Override
    public void showLoginSuccess(LoginResponseBean response) {
        presenter.skipLogin();
        continueAfterSignIn();
    }

    /** The e-mail belongs to a password user: ask for the password. */
    @Override
    public void navigateAfterLogin() {
        // Locking the e-mail field means the e-mail can change only through the edit link, whose
        // showEmailStep also clears passwordStep.
        passwordStep = true;
        mUsernameEditText.setEnabled(false);
        mTxtEmailEdit.setVisibility(View.VISIBLE);
        mPasswordEditText.setVisibility(View.VISIBLE);
        mForgotPasswordLabel.setVisibility(View.VISIBLE);
        mPasswordEditText.requestFocus();
    }

    @Override
    public void showLoginErrorCode(int i) {
        // The int is a string resource id; its text replaces the button label instead of going to
        // the error row.
        mSignInButton.setText(localStorage.getStringAt(i));
    }

    @Override
    public void setLoginButtonEnabled(boolean enable) {
        mSignInButton.setEnabled(enable);
    }

    @Override
    public void showEmailError(String errorMessage) {
        // Error paths end here: the message fills the single error row, which clearLoginErrors
        // hides again at the next button press.
        mSignInErrorTextView.setText(errorMessage);
        mSignInErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerifyError(RetrofitException retrofitException) {
        showEmailError(errorText(retrofitException));
    }

    @Override
    public void showLoginError(RetrofitException error) {
        showEmailError(errorText(error));
    }

    @Override
    public void showConfigurationError(RetrofitException error) {
        showEmailError(errorText(error));
    }

    @Override
    public void showAuthError(RetrofitException error) {
        showEmailError(errorText(error));
    }

    @Override
    public void showNetworkLoginError(RetrofitException error) {
        showEmailError(errorText(error));
    }

    private String errorText(RetrofitException error) {
        // A network-kind failure maps to the configuration-load message; any other kind, and a
        // null error, maps to the generic sign-in failure.
        if (error != null && error.getKind() == RetrofitException.Kind.NETWORK) {
            return localStorage.getStringAt(R.string.unable_to_load_configuration);
        }
        return localStorage.getStringAt(R.string.sign_in_failed);
    }

    /** The device is rooted: the app can't be used. */
    @Override
    public void showWelcomeMessage(String name) {
        showEmailError(name);
        // In this class only setLoginButtonEnabled can enable the button again.
        mSignInButton.setEnabled(false);
    }

    @Override
    public void clearLoginErrors() {
        mSignInErrorView.setVisibility(View.GONE);
    }

    @Override
    public void clearPasswordField() {
        mPasswordEditText.setText("");
    }

    @Override
    public String getEmailText() {
        return mUsernameEditText.getText() == null ? null : mUsernameEditText.getText().toString().trim();
    }

    @Override
    public boolean isEmailValid() {
        String email = getEmailText();
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The sign-out has ended: the e-mail step is shown again. */
    @Override
    public void showTermsDialog() {
        showEmailStep();
    }

    @Override
    public boolean isTermsAccepted() {
        // This screen has no terms or remember-me control: both checks answer false and
        // setRememberMe ignores its value.
        return false;
    }

    @Override
    public boolean isRememberMeChecked() {
        return false;
    }

    @Override
    public void setRememberMe(boolean setRemember) {
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the application's session state, not anything kept on this screen.
        return application.hasActiveSession();
    }

    @Override
    public void showLoginForm() {
        // showLoginForm, showRegisterScreen, showSocialLoginOptions and showRegistrationForm all
        // return to the e-mail step.
        showEmailStep();
    }

    @Override
    public void showSignInProgress() {
        // Both progress callbacks use BaseActivity's showProgress and hideProgress.
        showProgress();
    }

    @Override
    public void hideSignInProgress() {
        hideProgress();
    }

    @Override
    public void showLoginMessage(String message) {
        showEmailError(message);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        // Only visibility changes; passwordStep stays as it was, so the button's action doesn't
        // follow this call.
        mPasswordEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRegisterScreen() {
        showEmailStep();
    }

    @Override
    public void showSocialLoginOptions() {
        showEmailStep();
    }

    @Override
    public void showRegistrationForm() {
        showEmailStep();
    }
}
