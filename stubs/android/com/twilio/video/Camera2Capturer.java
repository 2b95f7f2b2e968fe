// Stand-in for com.twilio.video.Camera2Capturer (Twilio Video; its native engine cannot load on a JVM): a capturer
// for one camera, by id, through the Camera2 API. When a track starts with it, its listener hears that the first
// frame is available, or gets an error when the device has no camera with that id.
package com.twilio.video;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class Camera2Capturer implements VideoCapturer {

    public interface Listener {
        void onFirstFrameAvailable();

        void onCameraSwitched(String newCameraId);

        void onError(Camera2Capturer.Exception camera2CapturerException);
    }

    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }
    }

    private final Context context;
    private final String cameraId;
    private final Listener listener;

    public Camera2Capturer(Context context, String cameraId, Listener listener) {
        this.context = context;
        this.cameraId = cameraId;
        this.listener = listener;
    }

    /** True when the device has a camera that the Camera2 API drives fully (not in its legacy mode). */
    public static boolean isSupported(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Integer level = manager.getCameraCharacteristics(id).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level != null && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            return false;
        }
        return false;
    }

    /** Called when a track starts capturing from this camera. */
    void startCapture() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cameraExists()) {
                    listener.onFirstFrameAvailable();
                } else {
                    listener.onError(new Exception("No camera with id '" + cameraId + "'"));
                }
            }
        });
    }

    private boolean cameraExists() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return manager != null && Arrays.asList(manager.getCameraIdList()).contains(cameraId);
        } catch (CameraAccessException e) {
            return false;
        }
    }
}
