/*
 * Writes one line to the Android log at the given priority and tag.
 */
package com.startapp.android.publish.common.util;

import android.util.Log;

public final class Logger {

    /**
     * @param level a priority of android.util.Log, e.g. Log.INFO
     */
    public static void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }
}
