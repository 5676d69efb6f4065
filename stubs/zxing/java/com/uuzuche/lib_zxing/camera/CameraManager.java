/*
 * Stand-in for lib_zxing's camera driver (the camera is a device): it keeps whether the camera is
 * open and whether its torch is lit. CaptureFragment opens and closes it; CodeUtils.isLightEnable
 * switches the torch, which only lights while the camera is open. No frames come from it: the
 * frames are handed to CaptureFragment.decodeBitmap.
 */
package com.uuzuche.lib_zxing.camera;

public class CameraManager {

    private static final CameraManager cameraManager = new CameraManager();

    private boolean open;
    private boolean torchOn;

    public static CameraManager get() {
        return cameraManager;
    }

    public synchronized void openDriver() {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
        torchOn = false;
    }

    public synchronized void setTorch(boolean on) {
        if (open) {
            torchOn = on;
        }
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }
}
