/*
 * Closes the splash ad when its display timer fires, unless the user clicked it. It reads the ad
 * and layout from the shared SplashScreen only when it runs, so it acts on whatever values they
 * hold at that moment.
 */
package com.startapp.android.publish.ads.splash;

import android.util.Log;

import com.startapp.android.publish.adsCommon.AdType;
import com.startapp.android.publish.common.util.Logger;

final class DisplayTimeout implements Runnable {

    final SplashScreen splashScreen;

    DisplayTimeout(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        SplashLayout screen = splashScreen.screen;
        AdType splashAd = splashScreen.splashAd;
        // The timeout acts only after the display listener has set the layout to DISPLAYED; in any
        // other state this runnable does nothing.
        if (screen.state == SplashLayout.State.DISPLAYED) {
            Logger.log("Splash", Log.INFO, "Splash Ad Display Timeout");
            // close the ad unless the user clicked it
            if (!screen.clicked) {
                Logger.log("Splash", Log.INFO, "Closing Splash Ad");
                splashAd.close();
                screen.hideLayout();
            }
        }
    }
}
