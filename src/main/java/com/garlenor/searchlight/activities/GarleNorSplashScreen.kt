/*
 * Splash screen that, once navigateFromSplash is called, fills the marketing text and sign-in
 * button with localized strings and wires the button to open SSOLoginActivity. onCreate injects
 * dependencies before creating the presenter, because navigateFromSplash reads the lateinit
 * mLocalStorageManager.
 */
package com.garlenor.searchlight.activities

import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.GarleNorSplashScreenContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.presenter.GarleNorSplashScreenPresenter
import com.garlenor.searchlight.ssologin.SSOLoginActivity
import com.garlenor.searchlight.views.RobotoButton
import com.garlenor.searchlight.views.RobotoTextView

class GarleNorSplashScreen : BaseActivity(), GarleNorSplashScreenContract.GarleNorSplashScreenView {
    override fun navigateFromSplash() {
        findViewById<RobotoTextView>(R.id.splash_marketing_text).text = mLocalStorageManager.getStringAt(R.string.marketing_message)
        findViewById<RobotoButton>(R.id.splash_screen_sigin_in_button).text = mLocalStorageManager.getStringAt(R.string.sign_in)
        // Clearing the transformation method shows the button text exactly as returned, without a
        // theme transform such as all caps.
        findViewById<RobotoButton>(R.id.splash_screen_sigin_in_button).transformationMethod = null
        findViewById<RobotoButton>(R.id.splash_screen_sigin_in_button).setOnClickListener {
            val intent = Intent(this, SSOLoginActivity::class.java)
            // SSOLoginActivity receives the extra "splashScreen" as false, and finishing before
            // starting it keeps the splash off the back stack.
            intent.putExtra("splashScreen", false)
            finish()
            startActivity(intent)
        }

    }

    lateinit var mLocalStorageManager: LocalStorageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)
        val searchlightApplication = (applicationContext as SearchlightApplication)
        SearchlightApplication.appComponent.inject(this)
        ButterKnife.bind(this)
        // The presenter receives this view in its constructor and is not kept in a field here.
        GarleNorSplashScreenPresenter(this)
    }
}
