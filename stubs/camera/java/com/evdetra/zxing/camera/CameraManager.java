/*
 * Stand-in for the camera (a device, not rebuilt): the scan screen's CameraManager without
 * android.hardware.Camera. openDriver always succeeds, the preview is 640x480, and the torch is
 * a flag. When the system property "evdetra.camera.qr" holds a text, each requested preview frame
 * is the luminance of that text drawn as a QR code in the middle of the frame, so the real decode
 * path reads it; with no such property no frame ever arrives.
 */
package com.evdetra.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;

public class CameraManager {

    private static final Point RESOLUTION = new Point(640, 480);

    private boolean open;
    private boolean previewing;
    private boolean light;

    public CameraManager(Context context) {
    }

    public boolean isOpen() {
        return open;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeDriver() {
        open = false;
        previewing = false;
        light = false;
    }

    public void startPreview() {
        previewing = open;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void openLight() {
        light = true;
    }

    public void offLight() {
        light = false;
    }

    public Point getCameraResolution() {
        return RESOLUTION;
    }

    /**
     * Sends one frame to handler as message what, with arg1/arg2 the frame's width and height and
     * obj its luminance bytes.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        String text = System.getProperty("evdetra.camera.qr");
        if (!previewing || text == null) {
            return;
        }
        int width = RESOLUTION.x;
        int height = RESOLUTION.y;
        byte[] frame = new byte[width * height];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        try {
            int size = height / 2;
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        frame[(top + y) * width + left + x] = 0;
                    }
                }
            }
        } catch (WriterException e) {
            return;
        }
        // Like a camera's preview callback, the frame arrives later through the main thread's
        // queue, not within this call.
        final Message message = handler.obtainMessage(what, width, height, frame);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                message.sendToTarget();
            }
        });
    }
}
