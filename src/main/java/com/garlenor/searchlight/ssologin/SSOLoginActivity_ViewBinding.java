/*
 * Binds the sign-in screen's views into an activity's fields from a root view, and clears those
 * fields again on unbind. The constructor looks up each view by resource id with Butterknife's
 * findRequiredViewAsType, which throws if the view is missing or is not of the given class; the
 * quoted text names the field in that error. unbind works once per binding: it clears the stored
 * target first, so a second call throws.
 */
package com.garlenor.searchlight.ssologin;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class SSOLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks a binding that has already
     * been cleared.
     */
    private SSOLoginActivity target;

    @UiThread
    public SSOLoginActivity_ViewBinding(SSOLoginActivity target, View source) {
        this.target = target;

        target.mTxtEmailEdit = Utils.findRequiredViewAsType(source, R.id.txtEmailEdit, "field 'mTxtEmailEdit'", TextView.class);
        target.mSignInErrorTextView = Utils.findRequiredViewAsType(source, R.id.txtSignInError, "field 'mSignInErrorTextView'", MuseoSansTextView.class);
        target.mSignInErrorView = Utils.findRequiredViewAsType(source, R.id.lytSignInError, "field 'mSignInErrorView'", LinearLayout.class);
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'mUsernameEditText'", MuseoSansEditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mPasswordEditText'", MuseoSansEditText.class);
        target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'mSignInButton'", Button.class);
        target.mForgotPasswordLabel = Utils.findRequiredViewAsType(source, R.id.lblForgotPassword, "field 'mForgotPasswordLabel'", TextView.class);
        target.mInputFieldsContainer = Utils.findRequiredViewAsType(source, R.id.lytWithinFieldsContainers, "field 'mInputFieldsContainer'", LinearLayout.class);
        target.mSignInLabel = Utils.findRequiredViewAsType(source, R.id.lblSignIn, "field 'mSignInLabel'", TextView.class);
        target.mSSOProgressBar = Utils.findRequiredViewAsType(source, R.id.sso_layoutLoadingView, "field 'mSSOProgressBar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the instance reachable for the nulling below after the field has
        // been cleared.
        SSOLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so reading them
        // after unbind yields null.
        target.mTxtEmailEdit = null;
        target.mSignInErrorTextView = null;
        target.mSignInErrorView = null;
        target.mUsernameEditText = null;
        target.mPasswordEditText = null;
        target.mSignInButton = null;
        target.mForgotPasswordLabel = null;
        target.mInputFieldsContainer = null;
        target.mSignInLabel = null;
        target.mSSOProgressBar = null;
    }
}
