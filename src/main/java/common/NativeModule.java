package common;

import com.elnora.memory.JSBridge;
import com.google.gson.Gson;
import com.zbsw.jsbridge.bean.JSRequest;

import layaair.game.browser.ExportJavaFunction;

/**
 * The native side of the game's JS bridge: sends the app's events to the game.
 */
public class NativeModule {

    /** Sends the value to the game's JS method once the game has loaded; before that it is dropped. */
    static void callJS(String method, Object value) {
        if (JSBridge.mMainActivity != null && JSBridge.mMainActivity.isLoad)
            ExportJavaFunction.CallBackToJS(NativeModule.class, method, value);
    }

    /** A push's custom data. */
    public static void receivePush(String custom) {
        callJS("receivePush", custom);
    }

    /** The bean as JSON to the JS method. */
    public static void sendToJSCommon(Object bean, String method) {
        callJS(method, new Gson().toJson(bean));
    }

    /** The app went to the background. */
    public static void onPause() {
        callJS("onPause", "");
    }

    /** The app came back to the foreground. */
    public static void onResume() {
        callJS("onResume", "");
    }

    /** A web page's request. */
    public static void methodFromWeb(JSRequest request) {
        callJS("methodFromWeb", new Gson().toJson(request));
    }
}
