/*
 * Displays the ad that AdType.show placed in the static field, reports displayed, clicked and
 * hidden to that ad's display listener, and links itself to the ad so AdType.close can finish it.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an ad's HTML; following its link is the click, and the link then opens.
 */
public final class AdActivity extends Activity {

    /**
     * The ad that show hands to the activity it starts.
     */
    static AdType ad;

    private AdType shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied at once, so a later show that replaces the static field does not change the ad
        // this activity reports on.
        shown = ad;
        shown.activity = this;
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                shown.displayListener.adClicked(shown);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true keeps the page in place while the link opens in another activity.
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, shown.html, "text/html", "utf-8", null);
        setContentView(webView);
        shown.displayListener.adDisplayed(shown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shown.activity = null;
        shown.displayListener.adHidden(shown);
    }
}
