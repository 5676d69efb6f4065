/*
 * Replacement for lib_zxing's CodeUtils (com.uuzuche:lib_zxing, not served), written from its
 * callers on zxing core: createImage draws a real QR code bitmap with QRCodeWriter (the logo, if
 * any, in its middle), isLightEnable switches the torch of the camera stand-in, AnalyzeCallback
 * receives CaptureFragment's results, and the constants name the result extras.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.HashMap;
import java.util.Map;

public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * A w x h QR code of text, black on white; a non-null logo is scaled to a fifth of the width
     * and laid over the centre (high error correction keeps the code readable). Null if zxing
     * cannot encode the text.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        if (logo != null) {
            int logoW = w / 5;
            int logoH = logoW * logo.getHeight() / logo.getWidth();
            if (logoW > 0 && logoH > 0 && logoH <= h) {
                Bitmap scaled = Bitmap.createScaledBitmap(logo, logoW, logoH, true);
                int[] logoPixels = new int[logoW * logoH];
                scaled.getPixels(logoPixels, 0, logoW, 0, 0, logoW, logoH);
                int left = (w - logoW) / 2;
                int top = (h - logoH) / 2;
                for (int y = 0; y < logoH; y++) {
                    for (int x = 0; x < logoW; x++) {
                        int color = logoPixels[y * logoW + x];
                        if (Color.alpha(color) != 0) {
                            pixels[(top + y) * w + left + x] = color;
                        }
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Lights or darkens the torch of the open camera. */
    public static void isLightEnable(boolean isEnable) {
        CameraManager.get().setTorch(isEnable);
    }
}
