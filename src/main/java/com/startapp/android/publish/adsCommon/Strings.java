/*
 * Finds the app's label: a label resource wins, then a plain label text, and only an app with
 * neither gets the fallback.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class Strings {

    /**
     * @return the app's label, or the fallback when it has none
     */
    public static String getAppName(Context context, String fallback) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.labelRes != 0) {
            return context.getString(info.labelRes);
        }
        return info.nonLocalizedLabel != null ? info.nonLocalizedLabel.toString() : fallback;
    }
}
