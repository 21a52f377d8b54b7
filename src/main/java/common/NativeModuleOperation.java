/*
 * Forwards the text of the clipboard's first item to the game's checkClipBoard method, which
 * NativeModule.callJS drops until the game has loaded.
 */
package common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class NativeModuleOperation {

    /** Sends the clipboard's text, when there is some, to the game. */
    public static void checkClipBoard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0)
            return;
        CharSequence text = clip.getItemAt(0).getText();
        // Rejects null text, as from an item holding no text, as well as empty text.
        if (!TextUtils.isEmpty(text))
            NativeModule.callJS("checkClipBoard", text.toString());
    }
}
