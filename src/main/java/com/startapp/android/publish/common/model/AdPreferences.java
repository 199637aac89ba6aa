/*
 * Serializable, so the splash activity can receive it as an Intent extra; the splash's request
 * uses the INAPP_SPLASH placement.
 */
package com.startapp.android.publish.common.model;

import com.startapp.android.publish.adsCommon.Ad;

import java.io.Serializable;

/**
 * What the app asks of its ads.
 */
public class AdPreferences implements Serializable {

    public enum Placement {
        INAPP_SPLASH
    }

    /**
     * The requested video type, or null to let the device decide.
     */
    public Ad.VideoType videoType;

    public boolean videoForced;
}
