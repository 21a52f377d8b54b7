package com.elnora.memory;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnora.memory.utils.AppConstance;

import common.NativeModule;

/**
 * Static methods that the game's JS calls by name, and the handles they need.
 */
public class JSBridge {
    public static MainActivity mMainActivity;
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Called by the game once it has loaded. Dismisses the splash, sets isLoad, then hands on the push
     * data and the deep link that were parked while loading, and clears both.
     */
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismiss();
                mMainActivity.isLoad = true;
                if (AppConstance.pushCustomData != null) {
                    NativeModule.receivePush(AppConstance.pushCustomData);
                    AppConstance.pushCustomData = null;
                }
                if (AppConstance.uri != null) {
                    // getData delivers the link and clears AppConstance.uri.
                    mMainActivity.getIntent().setAction(Intent.ACTION_VIEW).setData(AppConstance.uri);
                    mMainActivity.getData();
                }
            }
        });
    }
}
