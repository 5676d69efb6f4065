/*
 * Downloads an image from a URL through Glide and writes it as a JPEG into the directory returned
 * by MyUtils.fileIsHave(). The object is a Runnable built with a context and a URL. Its run method
 * does the blocking load and, when a bitmap arrives, hands it to saveImageToGallery, which creates
 * the directory if needed and writes the file. Errors are printed and swallowed, so the caller
 * gets no result or failure signal.
 */
package com.welravel.bikehero.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import vc.thinker.tools.b.LogUtils;

public class SaveImgeUtils implements Runnable {
    private String url;
    private Context context;

    public SaveImgeUtils(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // get() blocks until Glide finishes the load, so run should execute on a worker thread.
        // skipMemoryCache keeps this full-size bitmap out of Glide's memory cache.
        try {
            // Loads the image at its original size
            bitmap = (Bitmap) Glide
                    .with(context)
                    .load(url)
                    .asBitmap()

                    .skipMemoryCache(true)
                    .into(Integer.MIN_VALUE,
                            Integer.MIN_VALUE)
                    .get();
            if (bitmap != null) {
                saveImageToGallery(context, bitmap);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        File myFile = MyUtils.fileIsHave();
        if (!myFile.exists()) {
            myFile.mkdirs();
        }
        LogUtils.log("myFile="+ myFile.getAbsolutePath() + System.currentTimeMillis());
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(myFile, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The finally block closes the stream even
            // when compress or flush throws.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
