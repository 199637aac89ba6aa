/*
 * Robolectric tests of the splash: each starts a stub ad server on a free port, points AdRequest
 * at it, and runs SplashActivity with the test's SplashConfig. Timers are driven by advancing the
 * main looper's clock, and page loads are fired by calling the WebViewClient's onPageFinished by
 * hand.
 */
package com.startapp.android.publish.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.startapp.android.publish.adsCommon.AdActivity;
import com.startapp.android.publish.adsCommon.AdTypeTest;
import com.startapp.android.publish.common.model.AdPreferences;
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

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SplashConfig config = new SplashConfig();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port.
        server = AdServer.start(0);
        AdRequest.adServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // A drawable logo by default, so the page gets an image.
        config.logoRes = android.R.drawable.sym_def_app_icon;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Activity startSplash() {
        Intent intent = new Intent(app, SplashActivity.class).putExtra("SplashConfig", config)
                .putExtra("AdPreferences", new AdPreferences());
        // create runs onCreate, which starts the ad load at once.
        return Robolectric.buildActivity(SplashActivity.class, intent).create().get();
    }

    private static WebView page(Activity activity) {
        // The first child of the content view is the view that the splash or the ad put there.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idleFor(long millis) {
        // Runs every main-looper task due within the next millis, so timers fire as if that much
        // time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the splash until its ad is displayed, and returns the ad's activity. */
    private ActivityController<AdActivity> displayAd(Activity splash) throws Exception {
        WebView page = page(splash);
        // The page is marked loaded by hand, which lets the splash go on to show its received ad.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        AdTypeTest.awaitAnswer();
        // Showing the ad finishes the splash before the ad activity starts.
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(AdActivity.class, shadowOf(app).getNextStartedActivity()).create();
    }

    @Test
    public void builtInThemeShowsThePage() {
        config.theme = SplashConfig.Theme.BLAZE;
        config.appName = "Puzzle Land";
        String html = shadowOf(page(startSplash())).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("splash_bgColor = \"#FF6600\""));
        assertTrue(html.contains("splash_fontColor = \"#FFFFFF\""));
        assertTrue(html.contains("splash_appName = \"Puzzle Land\""));
        assertTrue(html.contains("splash_imageUrl = \"data:image/png;base64,"));
        assertTrue(html.contains("splash_loadingType = \"DOTS\""));
    }

    @Test
    public void defaultNameAndLogoReachThePage() {
        config.logoRes = -1;
        app.getApplicationInfo().icon = android.R.drawable.sym_def_app_icon;
        // With no logo resource the app icon is drawn, and an app with no label gets the name
        // "Welcome!".
        String html = shadowOf(page(startSplash())).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("splash_appName = \"Welcome!\""));
        assertTrue(html.contains("splash_imageUrl = \"data:image/png;base64,"));
    }

    @Test
    public void defaultsAndFailures() {
        config.logoRes = -1;
        config.logoBytes = new byte[] {1, 2, 3};
        // logoBytes alone gives a logo, and the empty name is filled in.
        startSplash();
        assertEquals("Welcome!", config.appName);
        assertNotNull(config.logo);
        // a logo that can't be drawn fails the splash page: the splash ends instead of crashing
        config.logoRes = android.R.color.black;
        assertTrue(startSplash().isFinishing());
    }

    @Test
    public void userDefinedShowsItsLayout() {
        config.theme = SplashConfig.Theme.USER_DEFINED;
        config.customScreen = android.R.layout.simple_list_item_1;
        assertNotNull(startSplash().findViewById(android.R.id.text1));
        // -1 is no layout, which must throw with errorMessage as its text.
        config.customScreen = -1;
        Exception e = assertThrows(IllegalArgumentException.class, this::startSplash);
        assertEquals(config.errorMessage, e.getMessage());
    }

    @Test
    public void displayTimerClosesTheAd() throws Exception {
        ActivityController<AdActivity> ad = displayAd(startSplash());
        assertTrue(shadowOf(page(ad.get())).getLastLoadDataWithBaseURL().data.contains("Ad for INAPP_SPLASH"));
        // REGULAR shows the ad for 10000 ms: it is still open at 9999 ms and finishing at 10000.
        idleFor(config.displayTime.delay - 1);
        assertFalse(ad.get().isFinishing());
        idleFor(1);
        assertTrue(ad.get().isFinishing());
    }

    @Test
    public void clickedAdStays() throws Exception {
        ActivityController<AdActivity> ad = displayAd(startSplash());
        WebView page = page(ad.get());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/click");
        // 15000 ms is past the 10000 ms display time, so the click has stopped the close.
        idleFor(config.adTimeout.delay);
        assertFalse(ad.get().isFinishing());
    }

    @Test
    public void loadTimerCancelsALoadThatHasNotAnswered() throws Exception {
        // A socket that is never answered leaves the request waiting, so only the load timer can
        // end the splash.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            AdRequest.adServer = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            Activity splash = startSplash();
            // With the 10000 ms load timeout the splash is still waiting at 9999 ms, then
            // cancelled and finishing at 10000.
            idleFor(config.loadTimeout - 1);
            assertFalse(splash.isFinishing());
            idleFor(1);
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void adTimerEndsAWaitForAPageThatNeverLoads() throws Exception {
        Activity splash = startSplash();
        AdTypeTest.awaitAnswer();
        // The ad has answered, so the load timer at 10000 ms finds nothing to cancel.
        idleFor(config.loadTimeout);
        assertFalse(splash.isFinishing());
        // The remaining 5000 ms reach the 15000 ms ad timeout, which ends the splash, and a page
        // that loads after that starts no ad.
        idleFor(config.adTimeout.delay - config.loadTimeout);
        assertTrue(splash.isFinishing());
        shadowOf(page(splash)).getWebViewClient().onPageFinished(page(splash), null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedLoadEndsTheSplash() throws Exception {
        // With the server gone the connection fails, the load ends in adFailed, and the splash
        // finishes.
        server.stop(0);
        Activity splash = startSplash();
        AdTypeTest.awaitAnswer();
        assertTrue(splash.isFinishing());
    }
}
