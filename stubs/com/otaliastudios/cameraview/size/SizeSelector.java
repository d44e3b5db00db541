/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * picks the sizes to use among those the camera offers.
 */
package com.otaliastudios.cameraview.size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> sizes);
}
