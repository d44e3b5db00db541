/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a video taken.
 */
package com.otaliastudios.cameraview;

import java.io.File;

public class r {

    /** The options of a recording to start. */
    public static class a {
    }

    public final File a;

    public r(File file) {
        a = file;
    }
}
