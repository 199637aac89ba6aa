/*
 * Drives AdType through load, show, click and close against stubs.AdServer on a free local port,
 * recording each listener callback in events so that their order can be asserted. A load's answer
 * is handed to the main looper, so every load is followed by awaitAnswer before anything is
 * checked. Robolectric records started activities, which lets the test pick up the AdActivity
 * intent and the browser intent. The tests also cover the routes by which a load fails and a
 * cancelled load.
 */
package com.startapp.android.publish.adsCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.startapp.android.publish.adsCommon.listeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.listeners.AdLoadListener;
import com.startapp.android.publish.adsCommon.request.AdRequestImpl;
import com.startapp.android.publish.common.model.AdConfig;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.common.util.DefaultParameterMap;
import com.startapp.android.publish.common.util.ParameterMap;
import com.startapp.android.publish.loading.AdRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdTypeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;

    /** Waits for the load's answer to reach the main thread, and runs it. */
    public static void awaitAnswer() throws InterruptedException {
        // Polls at most 500 times at 10 ms, about 5 seconds, while the main looper has nothing
        // queued, and stops as soon as the answer is posted. If nothing arrives in time, idle runs
        // nothing and the assertions that follow fail.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port. AdRequest.adServer is static, so it is pointed at this server
        // before every test.
        server = AdServer.start(0);
        AdRequest.adServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private final AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void adReceived(Ad ad) {
            events.add("received");
        }

        @Override
        public void adFailed(Ad ad) {
            events.add("failed");
        }
    };

    private final AdDisplayListener displayListener = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            events.add("hidden");
        }

        @Override
        public void adDisplayed(Ad ad) {
            events.add("displayed");
        }

        @Override
        public void adClicked(Ad ad) {
            events.add("clicked");
        }

        @Override
        public void adNotDisplayed(Ad ad) {
            events.add("not displayed");
        }
    };

    /**
     * When sendsPlacement is false, the request's parameters are an empty DefaultParameterMap. The
     * server then sees no placement and answers 204.
     */
    private AdType ad(AdPreferences.Placement placement, final boolean sendsPlacement) {
        AdType ad = new AdType(app) {
            @Override
            public AdConfig createRequest(AdPreferences.Placement placement) {
                return sendsPlacement ? new AdRequestImpl() : new AdRequestImpl() {
                    @Override
                    public ParameterMap getParameters() {
                        return new DefaultParameterMap();
                    }
                };
            }
        };
        ad.placement = placement;
        return ad;
    }

    @Test
    public void loadsShowsAndClosesAnAd() throws Exception {
        AdType ad = ad(AdPreferences.Placement.INAPP_SPLASH, true);
        // Showing before anything is loaded is expected to give the first event, "not displayed".
        ad.show(displayListener);
        ad.load(new AdPreferences(), loadListener);
        awaitAnswer();
        assertTrue(ad.html.contains("Ad for INAPP_SPLASH"));
        ad.show(displayListener);
        // Show starts AdActivity from the Application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        // The ad's WebView is expected to be the first child of the activity's content view,
        // loaded with exactly the fetched html.
        WebView page = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ad.html, shadowOf(page).getLastLoadDataWithBaseURL().data);
        // A link URL is taken over by the ad rather than loaded in the page. It starts an
        // ACTION_VIEW intent and reports "clicked".
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/click"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // close finishes the activity and reports "hidden".
        ad.close();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(List.of("not displayed", "received", "displayed", "clicked", "hidden"), events);
    }

    @Test
    public void reportsFailures() throws Exception {
        // These are three failure routes: a request without parameters gets a 204, a null
        // placement, and a stopped server. Each is awaited separately, so each gives its own
        // "failed" in order.
        ad(AdPreferences.Placement.INAPP_SPLASH, false).load(new AdPreferences(), loadListener);
        awaitAnswer();
        ad(null, true).load(new AdPreferences(), loadListener);
        awaitAnswer();
        server.stop(0);
        AdType unreachable = ad(AdPreferences.Placement.INAPP_SPLASH, true);
        unreachable.load(new AdPreferences(), loadListener);
        awaitAnswer();
        // A failed load leaves html null.
        assertNull(unreachable.html);
        assertEquals(List.of("failed", "failed", "failed"), events);
    }

    @Test
    public void cancelledLoadReportsNothing() throws Exception {
        // load returns something that can be cancelled. Cancelling at once means neither listener
        // method runs, even after the answer is drained.
        ad(AdPreferences.Placement.INAPP_SPLASH, true).load(new AdPreferences(), loadListener).cancel();
        awaitAnswer();
        assertTrue(events.isEmpty());
    }
}
