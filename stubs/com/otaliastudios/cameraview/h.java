/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * lets the screen turn off once a recording stops.
 */
package com.otaliastudios.cameraview;

public class h implements Runnable {

    private final CameraView view;

    public h(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setKeepScreenOn(false);
    }
}
