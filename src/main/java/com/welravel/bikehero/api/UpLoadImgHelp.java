package com.welravel.bikehero.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.c.a.t;
import com.c.a.y;

import java.io.File;

public class UpLoadImgHelp {


    /**
     * 根据bitmap 生产
     */
    public static y getFile(Context context, Bitmap mBitmap) {
        if (mBitmap != null) {
            String icon_url = FileUtils.getDiskCacheDir(context) + "/" + (System.currentTimeMillis()) + ".jpg";
            String jpgPath = FileUtils.saveBitmap(mBitmap, icon_url);
            File file = new File(jpgPath);
            y requestFile = y
                    .a(t.a("image/jpg"), file);
            return requestFile;
        } else {
            return null;
        }
    }

}
