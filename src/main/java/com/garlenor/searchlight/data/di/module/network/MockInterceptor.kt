/*
 * OkHttp interceptor whose intercept always throws IllegalAccessError, so any request routed
 * through it fails before a response exists.
 */
package com.garlenor.searchlight.data.di.module.network

import okhttp3.Interceptor
import okhttp3.Response

class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        throw IllegalAccessError("MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode")
    }

}
