/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * ways to build a size selector.
 */
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.List;

public class SizeSelectors {

    /** Tells whether a size is wanted. */
    public interface Filter {
        boolean accepts(Size size);
    }

    /** Sizes that {@code filter} wants. */
    public static SizeSelector withFilter(Filter filter) {
        return sizes -> {
            List<Size> kept = new ArrayList<>();
            for (Size size : sizes) if (filter.accepts(size)) kept.add(size);
            return kept;
        };
    }

    /** Sizes whose area is at most {@code area}. */
    public static SizeSelector maxArea(int area) {
        return withFilter(size -> (long) size.getWidth() * size.getHeight() <= area);
    }

    /** Sizes that every selector keeps. */
    public static SizeSelector and(SizeSelector... selectors) {
        return sizes -> {
            for (SizeSelector selector : selectors) sizes = selector.select(sizes);
            return sizes;
        };
    }
}
