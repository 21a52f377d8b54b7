package com.elnora.memory.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    /**
     * The file path behind a content Uri: a document of external storage is resolved to its path, any
     * other Uri through getRealPathFromURI.
     */
    public static String getPath(Context context, Uri uri) {
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0]) && split.length == 2)
                return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        return getRealPathFromURI(context, uri);
    }

    /** The MediaStore _data column of the Uri's row, null when there is none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null)
            return null;
        try {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /** The file's text as UTF-8, "" when it can't be read. */
    public static String getString(String path) {
        try {
            return new String(readBytes(new FileInputStream(path)), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The account type that the game gets with a login. */
    public static String getAccountType(SHARE_MEDIA share_media) {
        switch (share_media) {
            case WEIXIN:
                return "weixin";
            case SINA:
                return "sina";
            default:
                return "qq";
        }
    }
}
