/*
 * AdActivity reports displayed, clicked and hidden here; AdType.show reports not displayed.
 */
package com.startapp.android.publish.adsCommon.listeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
