/*
 * AdRequest calls exactly one of these, on the main thread, unless cancelled.
 */
package com.startapp.android.publish.adsCommon.listeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdLoadListener {

    void adReceived(Ad ad);

    void adFailed(Ad ad);
}
