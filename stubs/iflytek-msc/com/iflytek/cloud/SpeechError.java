/*
 * Stand-in for com.iflytek.cloud.SpeechError (iFlytek MSC speech SDK, not served by any registry
 * reachable here): an error with a code and a description.
 */
package com.iflytek.cloud;

/**
 * Lacks getErrorCode and getErrorDescription, which iFlytek's class has.
 */
public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    /** The description, with the error code after it when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (" + errorCode + ")" : description;
    }
}
