// Stand-in for the shared logging helper: writes onto android.util.Log.
package com.zbsw.yizhan.common.util;

import android.util.Log;

/**
 * Forwards each message to android.util.Log at the named level.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
