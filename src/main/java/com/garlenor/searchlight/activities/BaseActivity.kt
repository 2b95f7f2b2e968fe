/*
 * Serves as the shared base for the app's activities, providing injection, a loading dialog, alert
 * dialogs, SSO-login navigation and persistence of the application's configuration bundle.
 * onCreate first injects the base fields, then may add FLAG_SECURE, then calls the injectComponent
 * hook so subclasses can inject their own fields. Each of the four IBaseView dialog methods builds
 * an AlertDialog titled app_name and does nothing once the activity is finishing.
 * onSaveInstanceState stores the configuration bundle as JSON under "config", and
 * onRestoreInstanceState puts it back into SearchlightApplication after recreation.
 */
package com.garlenor.searchlight.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.ssologin.SSOLoginActivity
import com.garlenor.searchlight.utils.ConstantUtils
import com.garlenor.searchlight.view.IBaseView

import javax.inject.Inject

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), IBaseView {

    @Inject
    lateinit var localStorageManager: LocalStorageManager
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var restManager: RestManager

    /**
     * Holds the most recent progress dialog. hideProgress dismisses it but keeps the reference, so
     * showProgress can tell whether it is still on screen.
     */
    private var loadingDialog: Dialog? = null

    /**
     * The isLogout flag picks the action: LOG_OUT when true, LOG_IN when false. The intent names
     * SSOLoginActivity explicitly, so the action only tells that activity which mode to use.
     */
    open fun navigateToSsoLogin(isLogout: Boolean) {
        val intent = Intent(
            if (isLogout)
                "garlenor.intent.action.LOG_OUT"
            else
                "garlenor.intent.action.LOG_IN", null, this, SSOLoginActivity::class.java
        )
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
        // SSOLoginActivity becomes the root and Back cannot return to a signed-in screen; finish()
        // also ends this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun showProgress() {
        // A second call while the dialog is showing does nothing. A dismissed dialog is replaced
        // by a fresh one rather than shown again.
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog = Dialog(this)
            loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so Back cannot hide the spinner; only hideProgress removes it.
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setContentView(R.layout.custom_loading_layout)
            loadingDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            loadingDialog!!.show()
        }
    }

    override fun hideProgress() {
        if (loadingDialog != null && loadingDialog!!.isShowing)
            loadingDialog!!.dismiss()
    }


    override fun showErrorDialog(message: String?, runnable: Runnable?) {
        // The check returns early when getActivity() is null or finishing, because showing a
        // dialog on a finishing activity can fail with a window error.
        if (getActivity()?.isFinishing != false)
            return
        val alertDialogBuilder = AlertDialog.Builder(getActivity())
        alertDialogBuilder.setTitle(
            localStorageManager.getStringAt(R.string.app_name)
        ).setMessage(message)
        alertDialogBuilder.setPositiveButton(localStorageManager.getStringAt(R.string.ok)) { dialog, id ->
            if (runnable != null) runnable.run()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Retry and cancel each run their own Runnable, and either may be null. The dialog cannot be
     * dismissed any other way.
     */
    override fun showAlertDialog(message: String?, retryRunnable: Runnable?, cancelRunnable: Runnable?) {
        if (getActivity()?.isFinishing != false)
            return
        val alertDialogBuilder = AlertDialog.Builder(getActivity())
        alertDialogBuilder.setTitle(
            localStorageManager.getStringAt(R.string.app_name)
        ).setMessage(message)
        alertDialogBuilder.setPositiveButton(
            localStorageManager.getStringAt(R.string.retry)
        ) { dialog, id ->
            if (retryRunnable != null) {
                retryRunnable.run()
            }
        }
        alertDialogBuilder.setNegativeButton(
            localStorageManager.getStringAt(R.string.cancel)
        ) { dialog, which ->
            if (cancelRunnable != null) {
                cancelRunnable.run()
            }
        }
        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Unlike the other dialogs, this one keeps the default cancelable setting, so Back closes it
     * without running the runnable.
     */
    override fun showPositiveDialog(message: String?, runnable: Runnable?) {
        if (getActivity()?.isFinishing == false) {
            val alertDialogBuilder = AlertDialog.Builder(getActivity())
            alertDialogBuilder.setTitle(localStorageManager.getStringAt(R.string.app_name)).setMessage(message)
            alertDialogBuilder.setPositiveButton(localStorageManager.getStringAt(R.string.ok)) { dialog, id ->
                if (runnable != null) runnable.run()
            }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * Despite its name, this shows a non-cancelable alert whose OK button only closes it.
     */
    override fun showToast(message: String?) {
        if (getActivity()?.isFinishing != false)
            return
        val alertDialogBuilder = AlertDialog.Builder(getActivity())
        alertDialogBuilder.setTitle(
            localStorageManager.getStringAt(R.string.app_name)
        ).setMessage(message)
        alertDialogBuilder.setPositiveButton(localStorageManager.getStringAt(R.string.ok), null)
        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onNetworkError() {
        showToast(localStorageManager.getStringAt(R.string.profile_not_saved_error))
    }

    /**
     * Starts NetworkOfflineActivity on top of this screen without finishing it.
     */
    override fun onNoConnection() {
        val noConnectionIntent = Intent(getActivity(), NetworkOfflineActivity::class.java)
        noConnectionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(noConnectionIntent)
    }
    /**
     * Empty by default. onCreate calls it after the base injection so subclasses can inject their
     * own fields.
     */
    protected open fun injectComponent(component: AppComponent?) {}

    override fun getActivity(): Activity? {
        return this
    }

    /**
     * The non-null cast throws ClassCastException if the application is not a
     * SearchlightApplication, so this never returns null for that reason.
     */
    open fun getSearchlightApplication(): SearchlightApplication? {
        return getActivity()?.applicationContext as SearchlightApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchlightApplication.appComponent.inject(this)
        // FLAG_SECURE blocks screenshots and display on non-secure screens. It is added when
        // getSoundEnabled() is true, or otherwise when getRetryCount() equals 1; in any other case
        // the window stays unflagged.
        if (localStorageManager.getSoundEnabled() == true) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) else if (localStorageManager.getRetryCount() == 1) window.addFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
        injectComponent(SearchlightApplication.appComponent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written when there is no bundle, and any serialization exception is swallowed
        // so that state saving still completes.
        try {
            if (application != null && (application as SearchlightApplication).configurationBundle != null) {
                val gson = Gson()
                outState.putString("config", gson.toJson((application as SearchlightApplication).configurationBundle))
            }
        } catch (e: Exception) {
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val application = application as SearchlightApplication
        try {
            val gson = Gson()
            // When "config" is absent, Gson returns null for the null string, and the null check
            // keeps the application's current bundle; a parse exception leaves it unchanged in the
            // same way.
            val scripts = gson.fromJson(savedInstanceState.getString("config"), ConfigurationBundle::class.java)
            if (scripts != null) {
                application.configurationBundle = scripts
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Does the same as navigateToSsoLogin, but also adds the extra "bioerror" with the fixed value
     * 1.
     */
    open fun navigateToSsoLoginWithBioError(isLogout: Boolean, isBioError: Boolean) {
        val intent = Intent(
            if (isLogout)
                "garlenor.intent.action.LOG_OUT"
            else
                "garlenor.intent.action.LOG_IN", null, this, SSOLoginActivity::class.java
        )
        intent.putExtra("bioerror", 1)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /** The biometric unlock (570) that SearchlightApplication puts over this screen: "use password" signs out. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent never signs out. When the intent has no BIO_AUTH_VALUE_KEY extra,
        // the value falls back to BIO_AUTH_FAIL and counts as a failure, which signs out with the
        // bio-error extra.
        if (requestCode == ConstantUtils.BIO_RESULT_ACTIVITY && data != null
                && data.getIntExtra(ConstantUtils.BIO_AUTH_VALUE_KEY, ConstantUtils.BIO_AUTH_FAIL) == ConstantUtils.BIO_AUTH_FAIL) {
            navigateToSsoLoginWithBioError(true, true)
        }
    }

    /**
     * Reads a boolean resource, so the answer can change with resource qualifiers such as screen
     * size.
     */
    fun hasTwoPanes(): Boolean {
        return resources.getBoolean(R.bool.has_two_panes)
    }

    /**
     * Returns defaultValue when the intent is null, has no extras or has empty extras. Otherwise
     * Bundle.getInt also falls back to defaultValue when the key is missing: with extras {"a"=5},
     * key "a" with default 0 gives 5, and key "b" gives 0.
     */
    fun getIntentExtraInt(intent: Intent?, key: String, defaultValue: Int): Int {
        var defaultValue = defaultValue
        if (intent != null && intent.extras != null) {
            if (!intent.extras!!.isEmpty) {
                defaultValue = intent.extras!!.getInt(key, defaultValue)
            }
        }
        return defaultValue
    }
}
