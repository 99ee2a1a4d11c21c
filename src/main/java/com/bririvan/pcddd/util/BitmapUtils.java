/*
 * Writes a bitmap as a timestamp-named PNG under a folder of external storage and asks the media
 * scanner to index it.
 */
package com.bririvan.pcddd.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** 把图片存到外部存储的 folderName 目录并通知相册, 成功时返回 true */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String folderName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        File file = new File(dir, System.currentTimeMillis() + ".png");
        // Returns false with nothing written when the bitmap is null or the folder neither exists
        // nor can be made.
        if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
        // The scan broadcast is sent only after the stream closed without an IOException.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
