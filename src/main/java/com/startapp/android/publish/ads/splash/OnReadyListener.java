/*
 * Callback that SplashLayout.whenReady runs once the splash page has loaded.
 */
package com.startapp.android.publish.ads.splash;

interface OnReadyListener {

    void onReady();
}
