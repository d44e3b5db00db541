/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * what the opened camera can do (no camera opens here).
 */
package com.otaliastudios.cameraview;

public class CameraOptions {
}
