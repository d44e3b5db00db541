/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a size in pixels.
 */
package com.otaliastudios.cameraview.size;

public class b {

    public final int a, b;

    public b(int width, int height) {
        a = width;
        b = height;
    }
}
