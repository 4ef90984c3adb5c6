package com.quexin.pickmedialib.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Stand-in for the pickmedialib library (not served): only the call this app makes.
 */
public class MediaUtils {

    /**
     * Asks the media scanner to scan the file.
     */
    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
