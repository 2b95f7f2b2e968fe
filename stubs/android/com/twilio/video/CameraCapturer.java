// Stand-in for com.twilio.video.CameraCapturer (Twilio Video; its native engine cannot load on a JVM): a capturer
// for the front or back camera through the original camera API, which tells whether such a camera exists.
package com.twilio.video;

import android.content.Context;
import android.hardware.Camera;

public class CameraCapturer implements VideoCapturer {

    public enum CameraSource {
        FRONT_CAMERA, BACK_CAMERA
    }

    private final Context context;
    private final CameraSource cameraSource;

    public CameraCapturer(Context context, CameraSource cameraSource) {
        this.context = context;
        this.cameraSource = cameraSource;
    }

    @SuppressWarnings("deprecation")
    public static boolean isSourceAvailable(CameraSource cameraSource) {
        int wanted = cameraSource == CameraSource.FRONT_CAMERA
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return true;
            }
        }
        return false;
    }
}
