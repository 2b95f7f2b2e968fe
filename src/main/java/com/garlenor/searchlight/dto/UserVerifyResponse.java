/*
 * Holds the fields Gson reads from the accessKey, baseUrl and SSOUser JSON keys, which differ from
 * the Java field and accessor names.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class UserVerifyResponse {

    @SerializedName("accessKey")
    private String mAppClientId;
    @SerializedName("baseUrl")
    private String  mAwsCognitiUrl;
    /**
     * A missing SSOUser key leaves this at false, the primitive default.
     */
    @SerializedName("SSOUser")
    private boolean isSSOEnabledUser;

    public boolean isSSOEnabledUser() {
        return isSSOEnabledUser;
    }

    public void setSSOEnabledUser(boolean SSOEnabledUser) {
        isSSOEnabledUser = SSOEnabledUser;
    }

    public String getmAppClientId() {
        return mAppClientId;
    }

    public String getmAwsCognitiUrl() {
        return mAwsCognitiUrl;
    }

    public void setmAppClientId(String mAppClientId) {
        this.mAppClientId = mAppClientId;
    }

    public void setmAwsCognitiUrl(String mAwsCognitiUrl) {
        this.mAwsCognitiUrl = mAwsCognitiUrl;
    }
}
