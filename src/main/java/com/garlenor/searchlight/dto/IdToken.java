/*
 * Holds the decoded claims of an OpenID Connect ID token issued by Amazon Cognito, read by Gson
 * from the token's JSON payload. Field names are camelCase versions of the claim names, and
 * @SerializedName supplies the exact claim keys. Time claims such as exp, iat and auth_time are
 * kept as strings here, so callers must parse them before comparing times.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class IdToken {


    public String getAtHash() {
        return atHash;
    }

    public String getAud() {
        return aud;
    }

    public String getAuthTime() {
        return authTime;
    }

    public String getCognitoUsername() {
        return cognitoUsername;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getExp() {
        return exp;
    }

    public String getIat() {
        return iat;
    }

    public String getTokenUse() {
        return tokenUse;
    }

    public void setAtHash(String atHash) {
        this.atHash = atHash;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public void setCognitoUsername(String cognitoUsername) {
        this.cognitoUsername = cognitoUsername;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public void setTokenUse(String tokenUse) {
        this.tokenUse = tokenUse;
    }

    @SerializedName("at_hash")
    private String atHash;
    @SerializedName("aud")
    private String aud;
    @SerializedName("auth_time")
    private String authTime;
    /**
     * The claim key contains a colon, which no Java identifier can hold, so the annotation is the
     * only way this field binds to "cognito:username".
     */
    @SerializedName("cognito:username")
    private String cognitoUsername;
    @SerializedName("email")
    private String email;
    /**
     * Boxed Boolean: null when the claim is missing, so it differs from an explicit false.
     */
    @SerializedName("email_verified")
    private Boolean emailVerified;
    /**
     * exp and iat are seconds since the epoch in JWT, stored here as text. Parse them to long
     * before checking expiry.
     */
    @SerializedName("exp")
    private String exp;
    @SerializedName("iat")
    private String iat;
    @SerializedName("token_use")
    private String tokenUse;
}
