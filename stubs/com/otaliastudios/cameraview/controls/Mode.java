/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * what the camera takes.
 */
package com.otaliastudios.cameraview.controls;

public enum Mode { PICTURE, VIDEO }
