/*
 * Copies the placement, profile ids and video choices in init, then turns them into request
 * parameters. init must run before getParameters, because the placement is required and a null one
 * throws CommonException.
 */
package com.startapp.android.publish.common.model;

import android.content.Context;
import android.util.Pair;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.common.CommonException;
import com.startapp.android.publish.common.util.DefaultParameterMap;
import com.startapp.android.publish.common.util.ParameterMap;

/**
 * What an ad request needs, taken from the preferences it is made with.
 */
public class AdConfig {

    private AdPreferences.Placement placement;
    private Pair<String, String> profileIds;
    private boolean videoForced;
    protected Ad.VideoType videoType;

    public void init(Context context, AdPreferences adPreferences, AdPreferences.Placement placement, Pair<String, String> profileIds) {
        this.placement = placement;
        // Null means the request carries no profile ids.
        this.profileIds = profileIds;
        this.videoType = adPreferences.videoType;
        this.videoForced = adPreferences.videoForced;
    }

    /**
     * Lets subclasses read the copied flag but not change it.
     */
    protected final boolean isVideoForced() {
        return videoForced;
    }

    public ParameterMap getParameters() throws CommonException {
        ParameterMap params = new DefaultParameterMap();
        params.put("placement", placement, true);
        // The pair is optional, and even when present each id is left out if it is null.
        if (profileIds != null) {
            params.put("profileId", profileIds.first, false);
            params.put("profileId2", profileIds.second, false);
        }
        return params;
    }
}
