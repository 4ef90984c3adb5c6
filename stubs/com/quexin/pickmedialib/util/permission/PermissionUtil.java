package com.quexin.pickmedialib.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the pickmedialib library (not served): only the calls this app makes.
 */
public class PermissionUtil {

    public interface OnPermissionResultListener {
        void onAllow();
    }

    /**
     * Calls onAllow when every permission is granted, else asks for them.
     */
    public static void requestWriteFile(Activity activity, String title, OnPermissionResultListener listener, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return;
            }
        }
        listener.onAllow();
    }
}
