/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a picture taken (no pictures are taken here).
 */
package com.otaliastudios.cameraview;

public class PictureResult {
}
