/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a video taken.
 */
package com.otaliastudios.cameraview;

import java.io.File;

public class VideoResult {

    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
