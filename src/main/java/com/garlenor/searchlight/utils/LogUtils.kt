/*
 * Sends debug messages through Timber, setting the given tag only when it is non-empty and
 * otherwise keeping Timber's default tag; the second helper also attaches an exception.
 */
package com.garlenor.searchlight.utils

import timber.log.Timber

/**
 * Debug logging helpers built on Timber.
 */
class LogUtils {
    companion object {
        fun debug( tag: String, log:String){
            if( tag.isNotEmpty()) {Timber.tag(tag).d(log)} else Timber.d(log)
        }

        fun debugWithException( exception: Exception, tag: String, log:String){
            if(tag.isNotEmpty()){ Timber.tag(tag).d(exception, log) }else Timber.d( exception,log)
        }
    }
}
