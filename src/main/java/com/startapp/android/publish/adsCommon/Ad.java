/*
 * Base of every ad: AdRequest stores the received HTML here before telling the load listener.
 */
package com.startapp.android.publish.adsCommon;

/**
 * An ad, as the listeners receive it.
 */
public abstract class Ad {

    public enum VideoType {
        NON_VIDEO, VIDEO, REWARDED_VIDEO
    }

    /**
     * The loaded ad's HTML; null until an ad is received.
     */
    public String html;
}
