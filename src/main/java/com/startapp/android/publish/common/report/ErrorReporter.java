/*
 * Writes one error-level line under the tag "ErrorReporter", shaped as "EXCEPTION in where:
 * message details".
 */
package com.startapp.android.publish.common.report;

import android.content.Context;
import android.util.Log;

/**
 * Reports errors to the log.
 */
public final class ErrorReporter {

    public static void report(Context context, ErrorType type, String where, String message, String details) {
        Log.e("ErrorReporter", type + " in " + where + ": " + message + " " + details);
    }
}
