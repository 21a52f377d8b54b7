/*
 * Packs a social login's outcome into a JSON object string for the game's loginSuc or loginError
 * method; NativeModule.callJS drops it until the game has loaded.
 */
package common;

import com.google.gson.JsonObject;

/**
 * The social login's result to the game.
 */
public class NativeModule_Login {

    public static void loginSucCallBackToJs(String uid, String accountType, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", uid);
        json.addProperty("accountType", accountType);
        json.addProperty("name", name);
        NativeModule.callJS("loginSuc", json.toString());
    }

    public static void loginErrorCallBackToJs(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        NativeModule.callJS("loginError", json.toString());
    }
}
