package com.elnora.memory.utils;

import android.net.Uri;

/**
 * Data parked by MainActivity until the game has loaded; JSBridge.hideSplash hands it on.
 */
public class AppConstance {
    public static String pushCustomData;
    public static Uri uri;
}
