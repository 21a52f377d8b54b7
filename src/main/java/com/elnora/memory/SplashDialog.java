package com.elnora.memory;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Full-screen splash shown while the game loads: a plain placeholder, one colour with a line of text.
 */
public class SplashDialog extends Dialog {
    private final TextView mText;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        mText = new TextView(context);
        mText.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        setContentView(mText);
    }

    public void showSplash() {
        show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows the game's environment, such as its URL, on the splash. */
    public void setEnvoriment(String text) {
        mText.setText(text);
    }
}
