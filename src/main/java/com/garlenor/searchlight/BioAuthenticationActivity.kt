/*
 * Runs a biometric unlock screen and reports the outcome to the activity that started it through a
 * result intent. On creation it checks whether the device can authenticate. If it can, it asks the
 * presenter for the biometric flow; otherwise it shows an error and the login options.
 * showBioPrompt builds and launches the system prompt. Its callbacks either finish with a success
 * result or fall back to the login options.
 */
package com.garlenor.searchlight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.garlenor.searchlight.activities.BaseActivity
import com.garlenor.searchlight.contract.BioAuthenticationContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.presenter.BioAuthenticationPresenter
import com.garlenor.searchlight.utils.ConstantUtils
import com.garlenor.searchlight.views.RobotoTextView
import java.util.concurrent.Executor
import javax.inject.Inject

class BioAuthenticationActivity : BaseActivity(), BioAuthenticationContract.View, View.OnClickListener {

    /**
     * Receives this view in onCreate before any showBioStatus call, and every control that retries
     * biometrics goes through it with the argument 1.
     */
    @Inject
    lateinit var mBioAuthenticationPresenter: BioAuthenticationPresenter
    private var biometricManager: BiometricManager? = null
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Set to true once a prompt has been launched and never reset here, so onResume retries
     * biometrics only after the first prompt.
     */
    private var authStarted: Boolean = false

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    @Inject
    lateinit var context2: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bio_auth_activity)
        // initViews reads strings from mLocalStorageManager, so the injected fields must be
        // populated before this line runs.
        initViews()
        mBioAuthenticationPresenter.attach(this)
        biometricManager = BiometricManager.from(this)
        // Any result other than BIOMETRIC_SUCCESS, such as no enrolled biometrics or no hardware,
        // skips the prompt and leaves the user with the login options and an error text.
        when (biometricManager?.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                mBioAuthenticationPresenter.showBioStatus(1)
            }
            else -> {
                showBioMessage(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error))
                showLoginOptions()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        moveTaskToBack(true)
    }


    /**
     * Both biometric controls restart the same flow, while choosing username and password returns
     * 0 to the caller and closes the screen.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.login_by_biometric -> {
                mBioAuthenticationPresenter.showBioStatus(1)
            }
            R.id.bioClick ->{
                mBioAuthenticationPresenter.showBioStatus(1)
            }
            R.id.login_username_password -> {
                setBioStatus(0)

                closeActivity()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checking capability again skips the retry if biometrics became unavailable while the
        // activity was paused; otherwise the login options shown by an earlier error are hidden
        // again.
        if (authStarted && biometricManager?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            mBioAuthenticationPresenter.showBioStatus(1)
            hideLoginOptions()
        }
    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    fun closeActivity() {
        finish()
    }


    /**
     * Writes the outcome under BIO_AUTH_VALUE_KEY: 1 after a successful authentication, or 0 when
     * the user picks username and password. It only sets the result, so callers finish the
     * activity themselves.
     */
    fun setBioStatus(bioResult: Int) {
        val intent = Intent()
        intent.putExtra(ConstantUtils.BIO_AUTH_VALUE_KEY, bioResult)
        setResult(ConstantUtils.BIO_RESULT_ACTIVITY, intent)
    }

    fun initViews() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(true)
        }

        toolbar.title = mLocalStorageManager.getStringAt(R.string.app_name)

        findViewById<Button>(R.id.bioClick).text = mLocalStorageManager.getStringAt(R.string.unlock)
        findViewById<TextView>(R.id.bio_title).text = mLocalStorageManager.getStringAt(R.string.bio_confirm_title)
        findViewById<RobotoTextView>(R.id.login_by_biometric_txt).text = mLocalStorageManager.getStringAt(R.string.try_biometric)
        findViewById<RobotoTextView>(R.id.login_username_password_txt).text = mLocalStorageManager.getStringAt(R.string.user_password)
        findViewById<LinearLayout>(R.id.login_username_password).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.login_by_biometric).setOnClickListener(this)
        findViewById<Button>(R.id.bioClick).setOnClickListener(this)
    }


    override fun showLoginOptions() {
        findViewById<LinearLayout>(R.id.loginOptionsContainer)?.visibility = View.VISIBLE
    }

    override fun hideLoginOptions() {
        findViewById<LinearLayout>(R.id.loginOptionsContainer)?.visibility = View.GONE
    }

    override fun showBioMessage(message: String) {
        findViewById<TextView>(R.id.bioError).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bioError).text = message
    }

    override fun hideBioMessage() {
        findViewById<TextView>(R.id.bioError).visibility = View.GONE
        findViewById<TextView>(R.id.bioError).text = ""
    }

    override fun showBioPrompt() {
        // The main executor makes the callbacks below run on the UI thread, so they can update
        // views directly.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this,
                executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                handleAuthError(errorCode, errString)
            }

            override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onAuthenticationSuccess()
            }

            // A rejected biometric only calls super, so the prompt stays open and this screen does
            // not change.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }
        })


        promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(mLocalStorageManager.getStringAt(R.string.app_name))
                .setDescription(mLocalStorageManager.getStringAt(R.string.bio_confirm_title))
                .setConfirmationRequired(false)
                .setNegativeButtonText(mLocalStorageManager.getStringAt(R.string.cancel))
                .build()

        biometricPrompt.authenticate(promptInfo)
        // Marks the flow as started so that later onResume calls can relaunch it.
        authStarted = true
    }

    fun onAuthenticationSuccess() {
        setBioStatus(1)
        closeActivity()
    }

    /**
     * Every error shows the login options. Only the negative button hides the error text; lockout
     * and every other code display the system-supplied message.
     */
    fun handleAuthError(errCod: Int, errMessage: CharSequence) {
        when (errCod) {
            BiometricPrompt.ERROR_LOCKOUT -> {
                showLoginOptions()
                showBioMessage(errMessage.toString())
            }
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                showLoginOptions()

                hideBioMessage()
            }
            else -> {
                showLoginOptions()
                showBioMessage(errMessage.toString())
            }
        }
    }
}
