/*
 * The kinds of error that ErrorReporter puts in its line.
 */
package com.startapp.android.publish.common.report;

public enum ErrorType {
    EXCEPTION
}
