package common;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.elnora.memory.utils.MyToast;
import com.zbsw.yizhan.common.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeModule_File {
    /** The base64 image that the game handed over, saved once the storage permission is granted. */
    public static String photoBase64;

    /** Writes the pending image into the pictures folder and tells the user; with none, does nothing. */
    public static void savePhotoBase64() {
        if (TextUtils.isEmpty(photoBase64))
            return;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "memory_" + System.currentTimeMillis() + ".png");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(photoBase64, Base64.DEFAULT));
            photoBase64 = null;
            MyToast.showMsg("图片已保存到 " + file.getPath());
        } catch (IOException e) {
            LogUtils.e("savePhotoBase64", e.toString());
            MyToast.showMsg("图片保存失败");
        }
    }
}
