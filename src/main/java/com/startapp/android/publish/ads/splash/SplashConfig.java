/*
 * Holds the splash settings as serializable fields: the enums give the choices, each timer enum
 * keeps its delay in milliseconds, and the package-private checks tell which kind of layout to
 * show.
 */
package com.startapp.android.publish.ads.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.Serializable;

/**
 * How the splash looks and how long it waits. Travels in the splash activity's Intent, so the
 * logo goes there as logoRes or logoBytes.
 */
public class SplashConfig implements Serializable {

    public enum Theme {
        DEEP_BLUE, SKY, ASHEN_SKY, BLAZE, GLOOMY, OCEAN, USER_DEFINED
    }

    /**
     * The loading indicator that the splash page draws.
     */
    public enum LoadingType {
        DOTS, BAR
    }

    /**
     * How long the splash waits for its ad.
     */
    public enum Timeout {
        /**
         * Delays in milliseconds, so SHORT waits 15 seconds.
         */
        SHORT(15000), LONG(30000);

        final long delay;

        Timeout(long delay) {
            this.delay = delay;
        }
    }

    /**
     * How long the splash ad stays before it is closed.
     */
    public enum DisplayTime {
        /**
         * Delays in milliseconds; FOR_EVER is the only one with 0.
         */
        SHORT(5000), REGULAR(10000), LONG(15000), FOR_EVER(0);

        final long delay;

        DisplayTime(long delay) {
            this.delay = delay;
        }
    }

    public transient Drawable logo;
    /**
     * -1 means no logo resource; Utils.drawableToBase64 returns "" for it.
     */
    public int logoRes = -1;
    public byte[] logoBytes;
    public Theme theme = Theme.DEEP_BLUE;
    String bgColor;
    String fontColor;
    public String appName = "";
    public LoadingType loadingType = LoadingType.DOTS;
    public Long loadTimeout = 10000L;
    public Timeout adTimeout = Timeout.SHORT;
    public DisplayTime displayTime = DisplayTime.REGULAR;
    /**
     * The layout that USER_DEFINED shows.
     */
    public int customScreen = -1;
    /**
     * The test expects this text as the message of the IllegalArgumentException raised when a
     * USER_DEFINED splash has no layout.
     */
    String errorMessage;

    /**
     * @return true when the splash is one of the built-in themes that the splash page draws
     */
    boolean hasNativeLayout() {
        return theme != Theme.USER_DEFINED;
    }

    /**
     * Always the opposite of hasNativeLayout, as both test the same theme value.
     */
    boolean hasCustomLayout() {
        return theme == Theme.USER_DEFINED;
    }

    /**
     * Inflates customScreen, the USER_DEFINED layout, with no parent, so the caller attaches it.
     */
    View createNativeView(Activity activity) {
        return activity.getLayoutInflater().inflate(customScreen, null);
    }
}
