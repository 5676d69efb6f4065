/*
 * The constructor turns the decodeMode bits into ZXing format hints. run prepares a Looper, builds
 * a DecodeHandler bound to it and loops. getHandler blocks callers on a latch until that handler
 * exists, so frames can be posted to it from another thread.
 */
package com.evdetra.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.evdetra.bike.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames.
 */
public class DecodeThread extends Thread {

    public static final int BARCODE_MODE = 0X100;
    public static final int QRCODE_MODE = 0X200;

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, int decodeMode) {
        this.activity = activity;
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // The modes are bit flags: BARCODE_MODE | QRCODE_MODE (0x300) enables both sets, and a
        // mode with neither bit leaves the format set empty.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        // An interrupted wait falls through here and may return null if run has not yet created
        // the handler.
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is built so that it attaches to this
        // thread's queue. countDown then releases any waiting getHandler callers.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
