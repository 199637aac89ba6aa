/*
 * Runs after the splash's ad timeout: when the ad has not reached DISPLAYED by then, it marks the
 * splash screen as displayed and finishes the splash activity, and once the ad is displayed it
 * does nothing.
 */
package com.startapp.android.publish.ads.splash;

import android.util.Log;

import com.startapp.android.publish.common.util.Logger;

/**
 * Ends the wait for the splash ad when it has not been displayed in time.
 */
final class AdTimeout implements Runnable {

    final SplashScreen splashScreen;

    AdTimeout(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        SplashLayout screen = splashScreen.screen;
        if (screen.state != SplashLayout.State.DISPLAYED) {
            Logger.log("Splash", Log.INFO, "Splash Ad Timeout");
            // a late ad is not shown
            splashScreen.displayed = true;
            screen.hideLayout();
        }
    }
}
