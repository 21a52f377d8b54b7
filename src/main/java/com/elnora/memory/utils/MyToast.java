/*
 * Lets code on any thread show a toast by posting it to JSBridge's main-looper handler.
 */
package com.elnora.memory.utils;

import android.widget.Toast;

import com.elnora.memory.JSBridge;
import com.elnora.memory.MainActivity;

public class MyToast {
    /** Shows a short toast on the main thread. */
    public static void showMsg(final String msg) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // MainActivity.appContext must be set by the time this posted task runs.
                Toast.makeText(MainActivity.appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
