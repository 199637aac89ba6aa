/*
 * Reads the splash settings and ad preferences from the Intent under the keys "SplashConfig" and
 * "AdPreferences", so a starter must use those keys, and hands them to a SplashScreen whose load
 * step runs at once inside onCreate.
 */
package com.startapp.android.publish.ads.splash;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.common.model.AdPreferences;

/**
 * The splash that an app starts with a SplashConfig and AdPreferences in its Intent.
 */
public final class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashConfig config = (SplashConfig) getIntent().getSerializableExtra("SplashConfig");
        AdPreferences adPreferences = (AdPreferences) getIntent().getSerializableExtra("AdPreferences");
        new SplashScreen(this, config, adPreferences).loadRunnable.run();
    }
}
