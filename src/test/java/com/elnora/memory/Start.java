package com.elnora.memory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host here: from a launcher intent, a deep link (-Dlink=...) or a
 * push click (-Dpush='{"body":{"custom":"..."}}'). Then it makes the game's load call, as the game does
 * once loaded, so that what was parked reaches the game. The log goes to stdout.
 * Run: mvn -q test -Dtest=Start [-Dlink=...] [-Dpush=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("link") != null)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link")));
        if (System.getProperty("push") != null)
            intent.putExtra("body", System.getProperty("push"));
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        TextView splash = (TextView) ((ViewGroup) MainActivity.mSplashDialog.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing() + ", text: " + splash.getText());
        System.out.println("the game calls JSBridge.hideSplash()");
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing());
    }
}
