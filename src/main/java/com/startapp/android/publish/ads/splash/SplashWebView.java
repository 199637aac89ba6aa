/*
 * Builds the WebView that shows the splash page: the script between HTML_PREFIX and HTML_SUFFIX
 * styles and fills the splash div, and the WebViewClient records when the page has finished
 * loading and then runs the waiting listener once.
 */
package com.startapp.android.publish.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The splash page: it draws the splash from the script variables put between HTML_PREFIX and
 * HTML_SUFFIX.
 */
final class SplashWebView {

    static final String HTML_PREFIX = "<html><body style=\"margin:0\"><div id=\"splash\" style=\"height:100vh;text-align:center;"
            + "font:24px sans-serif\"></div><script>\r\n";

    /**
     * An empty splash_imageUrl leaves out the image, and any splash_loadingType other than "DOTS"
     * shows a progress bar.
     */
    static final String HTML_SUFFIX = "\r\n\t\tvar splash = document.getElementById(\"splash\");\r\n"
            + "\t\tsplash.style.background = splash_bgColor;\r\n\t\tsplash.style.color = splash_fontColor;\r\n"
            + "\t\tsplash.innerHTML = (splash_imageUrl ? \"<br><img src=\\\"\" + splash_imageUrl + \"\\\"><br>\" : \"<br>\")\r\n"
            + "\t\t\t+ splash_appName + \"<br>\" + (splash_loadingType == \"DOTS\" ? \"...\" : \"<progress></progress>\");\r\n"
            + "</script></body></html>";

    final Context context;
    final WebView webView;
    String html;
    boolean loaded;
    OnReadyListener onReady;

    SplashWebView(Activity activity) {
        context = activity;
        webView = new WebView(activity);
        // The page is drawn by its own script, so it shows nothing without JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                if (onReady != null) {
                    onReady.onReady();
                    // Cleared after the call, so a later page load cannot run it again.
                    onReady = null;
                }
            }
        });
    }
}
