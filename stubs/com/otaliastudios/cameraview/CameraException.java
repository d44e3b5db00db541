/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a camera error.
 */
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
}
