/*
 * Static setter that assigns the local storage dependency directly onto the fragment's
 * package-visible field.
 */
package com.garlenor.searchlight.selfschduling;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class SelfSchduleCallFragment_MembersInjector {
    public static void injectLocalStorage(SelfSchduleCallFragment instance, LocalStorageManager localStorage) {
        instance.localStorage = localStorage;
    }
}
