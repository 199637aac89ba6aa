package com.startapp.android.publish.adsCommon.request;

import com.startapp.android.publish.common.model.AdConfig;

/**
 * The request of a plain ad.
 */
public class AdRequestImpl extends AdConfig {
}
