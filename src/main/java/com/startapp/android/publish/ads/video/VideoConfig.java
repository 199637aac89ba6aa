/*
 * Adds video settings to the ad request configuration. init decides whether video is disabled,
 * enabled or forced, and sets the video mode from the requested video type. getParameters later
 * adds both values to the request parameters.
 */
package com.startapp.android.publish.ads.video;

import android.content.Context;
import android.util.Pair;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.common.CommonException;
import com.startapp.android.publish.common.model.AdConfig;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.common.util.DefaultParameterMap;
import com.startapp.android.publish.common.util.ParameterMap;
import com.startapp.android.publish.common.util.Utils;

public final class VideoConfig extends AdConfig {

    private VideoSetting videoSetting;
    private VideoMode videoMode = VideoMode.INTERSTITIAL;

    @Override
    public final ParameterMap getParameters() throws CommonException {
        // Builds on the base parameters and starts a new DefaultParameterMap only when the base
        // returns null.
        ParameterMap params = super.getParameters();
        if (params==null) {
            params = new DefaultParameterMap();
        }
        params.put("video", videoSetting, false);
        params.put("videoMode", videoMode, false);
        return params;
    }

    @Override
    public final void init(Context context, AdPreferences adPreferences, AdPreferences.Placement placement, Pair<String, String> profileIds) {
        super.init(context, adPreferences, placement, profileIds);
        // When a video type was requested, only NON_VIDEO and forced video change the setting.
        // Otherwise videoSetting keeps its current value, which is null on a fresh instance.
        if (videoType!=null) {
            if (videoType==Ad.VideoType.NON_VIDEO) {
                // For Non-Video
                videoSetting = VideoSetting.DISABLED;
            } else {
                // For Video or RewardedVideo
                if (isVideoForced()) {
                    videoSetting = VideoSetting.FORCED;
                }
            }
        } else {
            // With no requested type, a device that is not ELIGIBLE always gets DISABLED.
            Eligibility.Result result = Eligibility.check(context);
            if (result!=Eligibility.Result.ELIGIBLE) {
                videoSetting = VideoSetting.DISABLED;
            } else if (Utils.randomChance(2L)) {
                videoSetting = VideoSetting.ENABLED;
            } else {
                videoSetting = VideoSetting.FORCED;
            }
        }


        // For a null or NON_VIDEO type, videoMode keeps its current value, which starts as
        // INTERSTITIAL.
        if (videoType==Ad.VideoType.REWARDED_VIDEO) {
            videoMode = VideoMode.REWARDED;
        }
        if (videoType==Ad.VideoType.VIDEO) {
            videoMode = VideoMode.INTERSTITIAL;
        }
    }
}
