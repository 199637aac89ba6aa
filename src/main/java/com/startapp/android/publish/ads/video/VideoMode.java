/*
 * Names the two video ad modes, interstitial and rewarded.
 */
package com.startapp.android.publish.ads.video;

enum VideoMode {
    INTERSTITIAL, REWARDED
}
