/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * the camera listener; each event does nothing unless overridden.
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }
}
