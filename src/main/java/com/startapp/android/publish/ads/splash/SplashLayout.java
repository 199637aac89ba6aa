/*
 * Holds the splash activity, its page and the ad's state, and ends the splash through
 * activity.finish in every case. Work goes through a main-looper handler, so a display posted by
 * scheduleDisplay can still be removed by cancelLoad, and whenReady keeps at most one waiting
 * listener on the page.
 */
package com.startapp.android.publish.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.common.util.Logger;
import com.startapp.android.publish.loading.AdRequest;

/**
 * The splash on screen and the state of its ad.
 */
final class SplashLayout {

    enum State {
        LOADING, RECEIVED, DISPLAYED
    }

    final Activity activity;
    final SplashWebView splashView;
    final Handler handler = new Handler(Looper.getMainLooper());
    State state = State.LOADING;
    boolean clicked;
    boolean failed;

    SplashLayout(Activity activity, SplashWebView splashView) {
        this.activity = activity;
        this.splashView = splashView;
    }

    SplashLayout(Activity activity) {
        this(activity, null);
    }

    /**
     * The splash has failed: it ends and the app goes on without an ad.
     */
    void showError() {
        Logger.log("Splash", Log.INFO, "Splash failed, going on without an ad");
        activity.finish();
    }

    /**
     * The ad is gone, so the splash goes too.
     */
    void hideLayout() {
        activity.finish();
    }

    void scheduleDisplay(Runnable display) {
        handler.post(display);
    }

    /**
     * @return true only when the ad was still loading and is now cancelled
     */
    boolean cancelLoad(Runnable display, AdRequest request) {
        // Once the ad has been received or displayed, the load timer has nothing to cancel and the
        // splash keeps running.
        if (state != State.LOADING) {
            return false;
        }
        Logger.log("Splash", Log.INFO, "Splash Ad Load Timeout");
        // Cancelling first stops the request's late answer from reaching its listener.
        request.cancel();
        handler.removeCallbacks(display);
        showError();
        return true;
    }

    /**
     * Calls the listener once the splash page has loaded, or at once when there is no page or it
     * has loaded already.
     */
    static void whenReady(SplashWebView splashView, OnReadyListener listener) {
        if (splashView == null || splashView.loaded) {
            listener.onReady();
        } else {
            // Only one listener waits: a second call before the page loads replaces the first.
            splashView.onReady = listener;
        }
    }
}
