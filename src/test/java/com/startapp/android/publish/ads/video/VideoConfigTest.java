/*
 * Checks how VideoConfig turns the video type, the forced flag and the placement into query
 * parameters, comparing the exact query string for each case. The tests run under Robolectric,
 * which supplies a real Context and lets the test replace the ConnectivityManager's active
 * network. Each case goes through query, which builds fresh preferences and a fresh config, so no
 * setting carries over from one assertion to the next.
 */
package com.startapp.android.publish.ads.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.common.CommonException;
import com.startapp.android.publish.common.model.AdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds new AdPreferences and a new VideoConfig, and init must run before
     * getParameters. The fourth argument to init is always null here.
     */
    private String query(Ad.VideoType type, boolean forced, AdPreferences.Placement placement) throws CommonException {
        AdPreferences preferences = new AdPreferences();
        preferences.videoType = type;
        preferences.videoForced = forced;
        VideoConfig config = new VideoConfig();
        config.init(context, preferences, placement, null);
        return config.getParameters().toQuery();
    }

    @Test
    public void setsVideoAndModeByTheRules() throws CommonException {
        AdPreferences.Placement splash = AdPreferences.Placement.INAPP_SPLASH;
        // A non-video type gives video=DISABLED even when forced is true.
        assertEquals("placement=INAPP_SPLASH&video=DISABLED&videoMode=INTERSTITIAL", query(Ad.VideoType.NON_VIDEO, true, splash));
        assertEquals("placement=INAPP_SPLASH&video=FORCED&videoMode=INTERSTITIAL", query(Ad.VideoType.VIDEO, true, splash));
        // VIDEO or REWARDED_VIDEO that is not forced leaves the video parameter out entirely,
        // while videoMode is still sent.
        assertEquals("placement=INAPP_SPLASH&videoMode=INTERSTITIAL", query(Ad.VideoType.VIDEO, false, splash));
        assertEquals("placement=INAPP_SPLASH&video=FORCED&videoMode=REWARDED", query(Ad.VideoType.REWARDED_VIDEO, true, splash));
        assertEquals("placement=INAPP_SPLASH&videoMode=REWARDED", query(Ad.VideoType.REWARDED_VIDEO, false, splash));
        // With no type set and the default network, either ENABLED or FORCED is accepted, so this
        // assertion does not pin down which one comes out.
        assertTrue(query(null, false, splash).matches("placement=INAPP_SPLASH&video=(ENABLED|FORCED)&videoMode=INTERSTITIAL"));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the same null type, now forced, come out DISABLED. The
        // missing connection therefore outweighs the forced flag.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("placement=INAPP_SPLASH&video=DISABLED&videoMode=INTERSTITIAL", query(null, true, splash));
        // A null placement makes init or getParameters throw CommonException instead of omitting
        // the parameter.
        assertThrows(CommonException.class, () -> query(Ad.VideoType.VIDEO, true, null));
    }
}
