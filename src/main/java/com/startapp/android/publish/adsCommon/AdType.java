/*
 * Loads an ad on a new thread through AdRequest and shows it by starting AdActivity; show only
 * works after the load listener got adReceived, since only then is html set. While AdActivity
 * shows the ad it fills activity, which close uses to finish it.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.startapp.android.publish.adsCommon.listeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.listeners.AdLoadListener;
import com.startapp.android.publish.common.model.AdConfig;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.loading.AdRequest;

/**
 * An ad that loads from the ad server and shows in its own activity.
 */
public abstract class AdType extends Ad {

    public enum Layout {
        FULLPAGE
    }

    protected final Context context;

    protected AdPreferences.Placement placement;

    AdDisplayListener displayListener;

    /**
     * The activity showing this ad, while it is shown.
     */
    Activity activity;

    public AdType(Context context) {
        this.context = context;
    }

    public abstract AdConfig createRequest(AdPreferences.Placement placement);

    public AdRequest load(AdPreferences adPreferences, AdLoadListener listener) {
        // The request is built from the placement field and gets no profile ids, so its parameters
        // hold only the placement.
        AdConfig request = createRequest(placement);
        request.init(context, adPreferences, placement, null);
        AdRequest loading = new AdRequest(this, request, listener);
        new Thread(loading).start();
        // The caller keeps the returned request to cancel it, as the splash's load timer does.
        return loading;
    }

    public void show(AdDisplayListener listener) {
        if (html == null) {
            listener.adNotDisplayed(this);
            return;
        }
        displayListener = listener;
        AdActivity.ad = this;
        // NEW_TASK lets a context that is not an activity start it.
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }
}
