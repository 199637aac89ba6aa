/*
 * DefaultParameterMap throws it when a required parameter has no value.
 */
package com.startapp.android.publish.common;

/**
 * Thrown when an ad request can't be built.
 */
public class CommonException extends Exception {

    public CommonException(String message) {
        super(message);
    }
}
