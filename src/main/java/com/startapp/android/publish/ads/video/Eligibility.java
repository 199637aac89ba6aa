/*
 * Asks ConnectivityManager for the active network: a device with none, or with one that is not
 * connected, is NO_NETWORK, and any connected one is ELIGIBLE.
 */
package com.startapp.android.publish.ads.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether this device can take a video ad: it needs an active network connection.
 */
final class Eligibility {

    enum Result {
        ELIGIBLE, NO_NETWORK
    }

    static Result check(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? Result.ELIGIBLE : Result.NO_NETWORK;
    }
}
