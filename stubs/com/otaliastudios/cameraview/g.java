/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * keeps the screen on once a recording starts.
 */
package com.otaliastudios.cameraview;

public class g implements Runnable {

    private final CameraView view;

    public g(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setKeepScreenOn(true);
    }
}
