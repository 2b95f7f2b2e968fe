// Stand-in for org.webrtc.Camera2Enumerator (WebRTC as bundled with Twilio Video; its native engine cannot load on
// a JVM): lists the device's cameras and which way each faces, through the platform's CameraManager.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator {

    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    public boolean isFrontFacing(String deviceName) {
        return facing(deviceName) == CameraCharacteristics.LENS_FACING_FRONT;
    }

    public boolean isBackFacing(String deviceName) {
        return facing(deviceName) == CameraCharacteristics.LENS_FACING_BACK;
    }

    private int facing(String deviceName) {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing == null ? -1 : facing;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return -1;
        }
    }
}
