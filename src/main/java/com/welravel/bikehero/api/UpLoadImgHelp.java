/*
 * Turns a bitmap into an upload request body. It saves the bitmap as a JPEG file in the disk
 * cache, then wraps that file with an image/jpg media type.
 */
package com.welravel.bikehero.api;

import android.content.Context;
import android.graphics.Bitmap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;

public class UpLoadImgHelp {


    /**
     * 根据bitmap 生产
     */
    public static RequestBody getFile(Context context, Bitmap mBitmap) {
        if (mBitmap != null) {
            // The file is named by a millisecond timestamp, so two calls in the same millisecond
            // write to the same path.
            String icon_url = FileUtils.getDiskCacheDir(context) + "/" + (System.currentTimeMillis()) + ".jpg";
            String jpgPath = FileUtils.saveBitmap(mBitmap, icon_url);
            // Callers get null here, as they do for a null bitmap, and must handle it.
            if (jpgPath == null) {
                return null;
            }
            File file = new File(jpgPath);
            RequestBody requestFile = RequestBody
                    .create(MediaType.parse("image/jpg"), file);
            return requestFile;
        } else {
            return null;
        }
    }

}
