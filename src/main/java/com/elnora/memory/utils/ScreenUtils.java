package com.elnora.memory.utils;

import android.app.Activity;
import android.view.View;

public class ScreenUtils {
    /** Hides the navigation and status bars, immersive and sticky. */
    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
