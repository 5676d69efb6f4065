/*
 * Drives the scan loop between the camera, the decode thread and the activity: each requested
 * preview frame is decoded on the other thread, whose result message comes back here. A failed
 * decode asks for the next frame, while a success stops the loop until restart_preview arrives.
 * quitSynchronously must run when the screen closes.
 */
package com.evdetra.zxing.utils;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.hero.R;
import com.evdetra.zxing.camera.CameraManager;
import com.evdetra.zxing.decode.DecodeThread;

/**
 * The scan screen's state machine: it starts the preview and the decode thread, hands a decoded
 * code to the activity, and asks for the next frame after a failed decode.
 */
public class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeMode);
        decodeThread.start();
        // Set to SUCCESS so the guard in restartPreviewAndDecode lets the first frame request
        // through.
        state = State.SUCCESS;

        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        // DONE turns any later restart_preview into a no-op, since only SUCCESS requests a frame.
        state = State.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most half a second for the decode thread to end; an interrupt just moves
            // on.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results the decode thread posted before quitting, so the activity gets none after
        // the screen closes.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
