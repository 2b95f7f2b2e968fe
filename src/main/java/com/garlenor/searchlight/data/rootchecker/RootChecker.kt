/*
 * Contract for reporting, as an Observable, whether the device is rooted.
 */
package com.garlenor.searchlight.data.rootchecker

import io.reactivex.Observable

interface RootChecker {
    fun isDeviceRooted(): Observable<Boolean>
}
