// Stand-in for the LayaAir engine's bridge to the game's JS: each call is logged as one line, which is how a
// run shows what reached the game.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + ": " + value);
    }
}
