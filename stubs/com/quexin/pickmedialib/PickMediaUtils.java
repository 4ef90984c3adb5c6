package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the pickmedialib library (not served): only the call this app makes.
 */
public class PickMediaUtils {

    /**
     * Scales the bitmap to the screen width, keeping its ratio.
     */
    public static Bitmap scale(Context context, Bitmap bitmap) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
