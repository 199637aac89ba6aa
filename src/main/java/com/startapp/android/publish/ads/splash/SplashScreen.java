/*
 * Builds a splash page and then drives one ad through load, display and close. The constructor
 * sets theme colours and defaults, and may build a web page. loadRunnable puts the page on screen,
 * starts the ad load and posts the load and ad timers on the shared handler. When the ad arrives,
 * adListener asks the layout to schedule displayRunnable. That runnable shows the ad, starts the
 * display timer and finishes the activity. The timer runnables and listeners all share the
 * splashAd, loadedAd and screen fields, and LoadTimeout nulls them to stop a late display.
 */
package com.startapp.android.publish.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AdType;
import com.startapp.android.publish.adsCommon.Strings;
import com.startapp.android.publish.adsCommon.listeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.listeners.AdLoadListener;
import com.startapp.android.publish.adsCommon.request.AdRequestImpl;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.common.report.ErrorReporter;
import com.startapp.android.publish.common.report.ErrorType;
import com.startapp.android.publish.common.util.Logger;
import com.startapp.android.publish.common.util.Utils;
import com.startapp.android.publish.loading.AdRequest;

/**
 * Provides the StartApp Splash Screen API.
 */
public final class SplashScreen {

    Activity activity;
    SplashConfig config;
    AdPreferences adPreferences;
    SplashLayout screen;

    /**
     * The config is changed in place: colours, app name, logo and logo resource id are written
     * back into it.
     */
    public SplashScreen(Activity activity, SplashConfig config, AdPreferences adPreferences) {
        this.activity = activity;
        this.config = config;
        this.adPreferences = adPreferences;
        // Any exception while building the page falls through to the catch block, which still
        // leaves screen non-null.
        try {
            // decode the logo from its raw bytes if no other logo source is set
            if (this.config.logo == null && this.config.logoRes == -1 && this.config.logoBytes != null) {
                byte[] logoBytes = this.config.logoBytes;
                Bitmap bitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
                this.config.logo = new BitmapDrawable(this.activity.getResources(), bitmap);
            }

            // The web page is built only when config.hasNativeLayout() is true and
            // config.hasCustomLayout() is false.
            if (!isNativeView()) {
                // These defaults apply to any theme the switch does not list, USER_DEFINED
                // included.
                String bgColor = "#066CAA";
                String fontColor = "ffffff";
                switch (this.config.theme) {
                    case DEEP_BLUE:
                        fontColor = "#FFFFFF";
                        bgColor = "#066CAA";
                        break;
                    case SKY:
                        fontColor = "#333333";
                        bgColor = "#a3d4e5";
                        break;
                    case ASHEN_SKY:
                        fontColor = "#333333";
                        bgColor = "#E3E3E3";
                        break;
                    case BLAZE:
                        fontColor = "#FFFFFF";
                        bgColor = "#FF6600";
                        break;
                    case GLOOMY:
                        fontColor = "#33B5E5";
                        bgColor = "#2F353F";
                        break;
                    case OCEAN:
                        fontColor = "#063D51";
                        bgColor = "#237C9A";
                        break;
                    default:
                        break;
                }
                // These assignments overwrite any colours already set in the config.
                this.config.bgColor = bgColor;
                this.config.fontColor = fontColor;
                // The page is built here, so it takes the default app name and logo that
                // showSplash would fill in later.
                if (this.config.appName.equals("")) {
                    this.config.appName = Strings.getAppName(this.activity, "Welcome!");
                }
                if (this.config.logo == null && this.config.logoBytes == null && this.config.logoRes == -1) {
                    this.config.logoRes = this.activity.getApplicationInfo().icon;
                }
                // Web view setup happens here in the constructor rather than in showSplash, so its
                // failure is caught below and reported.
                SplashWebView webView = new SplashWebView(this.activity);
                String logoBase64 = Utils.drawableToBase64(webView.context, this.config.logoRes);
                // An empty base64 result stays empty rather than becoming a bare data URI. For
                // example, "" gives "", and "iVBOR…" gives "data:image/png;base64,iVBOR…".
                String logoUrl = !logoBase64.equals("") ? "data:image/png;base64," + logoBase64 : logoBase64;
                // script variables read by the splash page
                String script = "\t\tvar splash_appName = \"" + this.config.appName + "\";\r\n\t\tvar splash_imageUrl = \"" + logoUrl
                        + "\";\r\n\t\tvar splash_bgColor = \"" + this.config.bgColor
                        + "\";\r\n\t\tvar splash_bgColor2 = \"#splash_bgColor2#\";\r\n\t\tvar splash_fontColor = \""
                        + this.config.fontColor + "\";  \r\n\t\tvar splash_loadingType = \"" + this.config.loadingType + "\"; ";
                // The values are spliced straight into JavaScript string literals between the page
                // prefix and suffix.
                webView.html = SplashWebView.HTML_PREFIX + script + SplashWebView.HTML_SUFFIX;
                webView.webView.loadDataWithBaseURL(null, webView.html, "text/html", "utf-8", null);
                splashView = webView;
            }
            // splashView is still null here on the native path, so the layout gets no web view in
            // that case.
            this.screen = new SplashLayout(this.activity, splashView);
        } catch (Exception e) {
            // This fallback layout has no splash view; it is marked failed and shows its error
            // state straight away.
            this.screen = new SplashLayout(this.activity);
            screen.failed = true;
            screen.showError();
            ErrorReporter.report(this.activity, ErrorType.EXCEPTION, "SplashScreen.constructor - WebView failed", e.getMessage(), "");
        }
    }

    /**
     * @return True if the splash view is created natively by the config,
     * False if it is shown in a web view
     */
    private boolean isNativeView() {
        // Returns true when there is no native layout, or when there is a custom layout. Only the
        // false case builds and uses the web view.
        return !config.hasNativeLayout() || config.hasCustomLayout();
    }

    /**
     * This stays null when the constructor took the native path or failed before assigning it. In
     * that case showSplash cannot use it.
     */
    SplashWebView splashView = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object. Every
     * timer and the display step therefore run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Read by displayRunnable as a guard against showing the ad twice.
     */
    boolean displayed = false;
    AdRequest loadedAd;
    /**
     * Set by loadRunnable and cleared by LoadTimeout. A null value blocks both display and the
     * error view.
     */
    SplashAd splashAd;


    /**
     * Shows the splash screen, then loads the splash ad and starts its timers.
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            // showSplash throws IllegalArgumentException for a USER_DEFINED theme with no custom
            // screen, so that case never reaches the else branch.
            if (showSplash()) {
                Logger.log("Splash", Log.INFO, "Loading Splash Ad");
                //load splash ad
                splashAd = new SplashAd(activity.getApplicationContext());
                // The returned request is kept so that LoadTimeout can hand it to the layout for
                // cancellation.
                loadedAd = splashAd.load(adPreferences, adListener);
                Logger.log("Splash", Log.INFO, "Started Splash Loading Timer");
                //load timer
                handler.postDelayed(new LoadTimeout(SplashScreen.this), config.loadTimeout.longValue());
                //ad timer
                handler.postDelayed(new AdTimeout(SplashScreen.this), config.adTimeout.delay);
            } else {
                // With no view to show, the activity is closed and no ad is requested.
                activity.finish();
            }
        }
    };

    /**
     * Returns true only when a view was set as the activity's content. It returns false when
     * neither a native view nor the web view is available.
     */
    final boolean showSplash() {
        Logger.log("Splash", Log.INFO, "Displaying Splash screen");
        Context context = activity;
        boolean valid;
        // validate the config and fill in the default app name and logo
        switch (config.theme) {
            case USER_DEFINED:
                // USER_DEFINED needs only a custom screen id; the app name and logo defaults below
                // are skipped for it.
                if (config.customScreen == -1) {
                    config.errorMessage = "StartApp: Exception getting custom screen resource id, make sure it is set";
                    valid = false;
                    break;
                }
                valid = true;
                break;
            default:
                if (config.appName.equals("")) {
                    config.appName = Strings.getAppName(context, "Welcome!");
                }
                // A logo is resolved only when neither a drawable nor raw bytes are given. It uses
                // logoRes when set, otherwise the application icon, which is also stored back as
                // logoRes.
                if (config.logo == null && config.logoBytes == null) {
                    Drawable drawable;
                    if (config.logoRes == -1) {
                        config.logoRes = context.getApplicationInfo().icon;
                        drawable = context.getResources().getDrawable(context.getApplicationInfo().icon);
                    } else {
                        drawable = context.getResources().getDrawable(config.logoRes);
                    }
                    config.logo = drawable;
                }
                valid = true;
                break;
        }
        if (!valid) {
            throw new IllegalArgumentException(config.errorMessage);
        }
        View v = null;
        if (isNativeView()) {
            v = config.createNativeView(activity);
        } else if (splashView != null) {
            v = splashView.webView;
        }
        // The chosen view fills the whole window.
        if (v != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.setContentView(v, params);
            return true;
        }
        return false;

    }

    Runnable displayRunnable = new Runnable() {

        @Override
        public void run() {
            // The ad is shown only once the layout reports the splash view ready.
            SplashLayout.whenReady(splashView, new OnReadyListener() {
                @Override
                public void onReady() {
                    if (!displayed) {
                        // splashAd is null after LoadTimeout cancels the load. In that case
                        // nothing is shown and the activity stays open.
                        if (splashAd != null) {
                            Logger.log("Splash", Log.INFO, "Displaying Splash ad");
                            //show ad
                            splashAd.show(new AdDisplayListener() {

                                @Override
                                public void adHidden(Ad ad) {
                                    screen.hideLayout();
                                }

                                @Override
                                public void adDisplayed(Ad ad) {
                                    // DisplayTimeout closes the ad only in this state, so the
                                    // display timer has no effect until the ad has actually
                                    // appeared.
                                    screen.state = SplashLayout.State.DISPLAYED;
                                }

                                @Override
                                public void adClicked(Ad ad) {
                                    // A click keeps the ad open when the display timer fires.
                                    screen.clicked = true;
                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                }
                            });
                            Logger.log("Splash", Log.INFO, "Started Splash Display Timer");
                            //display timer
                            if (config.displayTime != SplashConfig.DisplayTime.FOR_EVER) {
                                // With FOR_EVER no display timer is posted, and the ad stays until
                                // it is hidden by other means.
                                handler.postDelayed(new DisplayTimeout(SplashScreen.this), config.displayTime.delay);
                            }
                            // The splash activity finishes right after show is called, while the
                            // ad and its timer stay active.
                            activity.finish();
                        }
                    }
                }
            });
        }
    };

    /**
     * Ad type used for splash requests. Its placement is set to INAPP_SPLASH in the instance
     * initializer.
     */
    static final class SplashAd extends AdType {
        {
            placement = AdPreferences.Placement.INAPP_SPLASH;
        }

        public SplashAd(Context context) {
            super(context);
        }

        @Override
        public final AdRequestImpl createRequest(AdPreferences.Placement placement) {
            return new AdRequestImpl();
        }
    }

    AdLoadListener adListener = new AdLoadListener() {

        @Override
        public void adReceived(Ad ad) {
            Logger.log("Splash", Log.INFO, "Splash ad received");
            Logger.log("Splash", Log.INFO, "Splash ad received");
            // Only LOADING advances to RECEIVED. A layout already in another state keeps it, but
            // display is still scheduled.
            if (screen.state == SplashLayout.State.LOADING) {
                screen.state = SplashLayout.State.RECEIVED;
            }
            screen.scheduleDisplay(displayRunnable);
        }

        @Override
        public void adFailed(Ad ad) {
            // A failure after LoadTimeout has nulled splashAd shows no error.
            if (splashAd != null) {
                screen.showError();
            }
        }
    };

}
