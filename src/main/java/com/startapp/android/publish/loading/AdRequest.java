/*
 * Runs on a worker thread: builds the query from the request's parameters, fetches the server's
 * answer, then posts one delivery to the main looper. The delivery checks cancelled there, so a
 * cancel made on the main thread before it runs drops the answer; otherwise a missing or empty
 * body goes to adFailed, and any other text becomes the ad's html before adReceived.
 */
package com.startapp.android.publish.loading;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.listeners.AdLoadListener;
import com.startapp.android.publish.common.model.AdConfig;
import com.startapp.android.publish.common.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A load under way: sends the request's parameters to the ad server and answers on the main
 * thread, unless it was cancelled.
 */
public final class AdRequest implements Runnable {

    /**
     * The ad server's address.
     */
    public static String adServer = "http://127.0.0.1:8765/";

    private final Ad ad;
    private final AdConfig request;
    private final AdLoadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public AdRequest(Ad ad, AdConfig request, AdLoadListener listener) {
        this.ad = ad;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        String html = null;
        try {
            // A CommonException from a missing placement, a connection error or a read error lands
            // in the catch and ends as adFailed.
            HttpURLConnection connection = (HttpURLConnection) new URL(adServer + "?" + request.getParameters().toQuery()).openConnection();
            // any other status, 204 (no ad) among them, brings no ad
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Logger.log("AdRequest", Log.WARN, "Ad request failed: " + e);
        }
        // A final copy, so the posted Runnable can capture the result.
        final String received = html;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (received == null || received.isEmpty()) {
                    listener.adFailed(ad);
                } else {
                    ad.html = received;
                    listener.adReceived(ad);
                }
            }
        });
    }

    /**
     * After this the request reports nothing.
     */
    public void cancel() {
        cancelled = true;
    }
}
