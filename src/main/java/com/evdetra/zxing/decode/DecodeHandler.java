/*
 * Runs on the decode thread's Looper. A decode message carries a landscape preview frame, with
 * width and height in arg1 and arg2; the frame is rotated, cropped to CaptureActivity.getCropRect
 * and passed to ZXing. The outcome goes back as decode_succeeded with the Result, or as
 * decode_failed. A quit message stops the loop.
 */
package com.evdetra.zxing.decode;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.hero.R;

import java.util.Map;

/**
 * Decodes one preview frame inside the activity's crop rectangle and reports the result to the
 * activity's handler.
 */
public class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    private boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Once quit has been handled, every later message is ignored.
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    /**
     * The frame comes in landscape; it is turned to portrait first, the way the crop rectangle
     * was measured.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the luminance plane 90 degrees clockwise: source (x, y) goes to row x,
                // column height-1-y of an image height pixels wide. With width 4 and height 3,
                // pixel (0, 0) lands at index 0*3+3-0-1 = 2, the top-right corner of the 3-wide
                // result.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int tmp = width;
        width = height;
        height = tmp;

        Result rawResult = null;
        Rect rect = activity.getCropRect();
        // The crop rectangle is in portrait coordinates and must fit inside the rotated frame, or
        // the luminance source rejects it. false means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, width, height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // The reader is reset after every attempt so that state from this frame does not carry
            // into the next.
            multiFormatReader.reset();
        }

        Handler handler = activity.getHandler();
        if (rawResult != null) {
            // When the activity has no handler, the result is dropped and nothing is reported.
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                message.setData(new Bundle());
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
