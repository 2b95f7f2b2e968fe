/*
 * Lazily created singleton that wraps the AndroidX BiometricManager and reduces its
 * canAuthenticate result to three statuses. The instance is built from the context given to the
 * first getInstance call; later calls return it and ignore their own context.
 */
package com.garlenor.searchlight.utils;

import android.content.Context;

import androidx.biometric.BiometricManager;

public class BioUtils {

    public enum BioStatus {
        B_AVAILABLE,
        B_HARDWARE_ERROR,
        B_NONE_ENROLLED
    }

    private static BioUtils single_instance = null;

    public BiometricManager mBiometricManager;


    private BioUtils(Context mContext) {
        mBiometricManager = provideBiometricManager(mContext);
    }

    public static BioUtils getInstance(Context mContext) {
        if (single_instance == null)
            single_instance = new BioUtils(mContext);

        return single_instance;
    }

    public static BiometricManager provideBiometricManager(Context mContext) {
        return BiometricManager.from(mContext);
    }

    public BioStatus checkBioSupport(int bio) {
        switch (mBiometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return BioStatus.B_AVAILABLE;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return BioStatus.B_HARDWARE_ERROR;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return BioStatus.B_HARDWARE_ERROR;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return BioStatus.B_NONE_ENROLLED;

        }
        // No-hardware, hardware-unavailable and any code not matched above all report a hardware
        // error; only success maps to available, and only no enrollment maps to none enrolled.
        return BioStatus.B_HARDWARE_ERROR;
    }
}
