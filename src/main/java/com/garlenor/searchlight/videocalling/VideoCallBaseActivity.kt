package com.garlenor.searchlight.videocalling

import android.annotation.SuppressLint
import android.view.View

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.activities.BaseActivity
import com.garlenor.searchlight.data.di.component.AppComponent

import javax.inject.Inject

/**
 * Base of the call screen. localStorageManager comes from BaseActivity; the analytics tracker is
 * injected here. A control can be shown for a while: revealView shows it and onRevealTimeout
 * hides it again.
 */
@SuppressLint("Registered")
abstract class VideoCallBaseActivity : BaseActivity() {

    @Inject
    lateinit var fireBaseTracking: FireBaseTrackingImpl

    // The view shown by the last revealView, until onRevealTimeout hides it.
    private var revealedView: View? = null

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    fun revealView(view: View) {
        revealedView = view
        view.visibility = View.VISIBLE
    }

    fun onRevealTimeout() {
        revealedView?.visibility = View.INVISIBLE
        revealedView = null
    }
}
