/*
 * Fires when the load timer ends. If the layout agrees to cancel the pending load, it clears the
 * shared ad and request so that later callbacks skip showing the ad.
 */
package com.startapp.android.publish.ads.splash;

final class LoadTimeout implements Runnable {

    final SplashScreen splashScreen;

    LoadTimeout(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        // A null splashAd makes displayRunnable skip showing, and makes adFailed leave the layout
        // alone.
        if (splashScreen.screen.cancelLoad(splashScreen.displayRunnable, splashScreen.loadedAd)) {
            splashScreen.splashAd = null;
            splashScreen.loadedAd = null;
        }
    }
}
