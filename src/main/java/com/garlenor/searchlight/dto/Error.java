/*
 * Holds an error code and message, set by the two-argument constructor or left null by the
 * no-argument one.
 */
package com.garlenor.searchlight.dto;

public class Error {

    private String errorCode;
    private String errorMessage;

    public Error() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Error(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
