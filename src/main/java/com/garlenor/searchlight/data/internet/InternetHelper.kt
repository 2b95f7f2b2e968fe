/*
 * Single-method contract that reports connectivity as a Boolean from isConnected.
 */
package com.garlenor.searchlight.data.internet

interface InternetHelper {
    fun isConnected(): Boolean
}
