/*
 * Reads a picked image through the main activity's content resolver and sends it to the game's
 * showPhotoPicker method as base64; a read failure is only logged.
 */
package common;

import android.content.Intent;
import android.util.Base64;

import com.elnora.memory.JSBridge;
import com.elnora.memory.utils.AppUtils;
import com.zbsw.yizhan.common.util.LogUtils;

import java.io.IOException;

public class NativeModule_Photo {

    /** Sends the picked image to the game, base64. */
    public static void showPhotoPickerCallJs(int requestCode, int resultCode, Intent data) {
        try {
            byte[] image = AppUtils.readBytes(JSBridge.mMainActivity.getContentResolver().openInputStream(data.getData()));
            // NO_WRAP keeps line breaks out of the base64, so the bytes 1, 2, 3 become "AQID".
            NativeModule.callJS("showPhotoPicker", Base64.encodeToString(image, Base64.NO_WRAP));
        } catch (IOException e) {
            LogUtils.e("showPhotoPickerCallJs", e.toString());
        }
    }
}
