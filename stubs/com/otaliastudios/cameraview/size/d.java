/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * ways to build a size selector.
 */
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.List;

public class d {

    /** Tells whether a size is wanted. */
    public interface Filter {
        boolean a(b size);
    }

    /** Sizes whose area is at most {@code area}. */
    public static c b(int area) {
        return h(size -> (long) size.a * size.b <= area);
    }

    /** Sizes that {@code filter} wants. */
    public static c h(Filter filter) {
        return sizes -> {
            List<b> kept = new ArrayList<>();
            for (b size : sizes) if (filter.a(size)) kept.add(size);
            return kept;
        };
    }

    /** Sizes that every selector keeps. */
    public static c a(c... selectors) {
        return sizes -> {
            for (c selector : selectors) sizes = selector.a(sizes);
            return sizes;
        };
    }
}
