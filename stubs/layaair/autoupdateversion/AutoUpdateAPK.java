// Stand-in for the LayaAir update check: there is no update server here, so it answers that the app is up
// to date.
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    /** The value passed to the callback when no newer version exists. */
    public static final int UP_TO_DATE = 1;

    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no update server: up to date");
        callback.onReceiveValue(UP_TO_DATE);
    }
}
