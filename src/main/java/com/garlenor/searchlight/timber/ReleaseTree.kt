package com.garlenor.searchlight.timber

import timber.log.Timber

/**
 * A tree which does nothing.
 */
class ReleaseTree: Timber.Tree() {
    /**
     * Drops every message, so nothing logged through this tree reaches logcat.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        //Log Nothing
    }
}
