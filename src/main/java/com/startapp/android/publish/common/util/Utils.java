/*
 * Small helpers: a shared random chance, and rendering a drawable resource into Base64 PNG text.
 */
package com.startapp.android.publish.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public final class Utils {

    private static final Random random = new Random();

    /**
     * @return true with a chance of one in n
     */
    public static boolean randomChance(long n) {
        // nextInt(n) is uniform over 0 to n-1, so 0 comes once in n; n must be positive or nextInt
        // throws.
        return random.nextInt((int) n) == 0;
    }

    /**
     * @return the drawable as a PNG in Base64, or "" for -1
     */
    public static String drawableToBase64(Context context, int resId) {
        if (resId == -1) {
            return "";
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        // Drawn at its intrinsic size; a drawable without one, such as a color, reports -1 and
        // createBitmap throws, which fails the splash page.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
