/*
 * Names the three video settings: disabled, enabled or forced.
 */
package com.startapp.android.publish.ads.video;

enum VideoSetting {
    DISABLED, ENABLED, FORCED
}
