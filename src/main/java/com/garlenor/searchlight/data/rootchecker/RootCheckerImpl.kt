package com.garlenor.searchlight.data.rootchecker

import com.scottyab.rootbeer.RootBeer
import io.reactivex.Observable

class RootCheckerImpl(
    private val rootBeer: RootBeer
) : RootChecker {

    override fun isDeviceRooted(): Observable<Boolean> {
        // Both checks run eagerly when this is called, not on subscribe; detectRootCloakingApps() runs only if
        // isRooted() is false.
        return Observable.just(rootBeer.isRooted() || rootBeer.detectRootCloakingApps())
    }
}
