package com.google.android.exoplayer2;

import com.otaliastudios.cameraview.size.b;
import com.otaliastudios.cameraview.size.d;

import flc.ast.activity.VideoRecActivity;

/**
 * The picture-size filter that VideoRecActivity builds: keeps the sizes whose width is the
 * screen's. {@code index} tells this filter apart from the others built the same way; the
 * recorder's (4) is the only one.
 */
public class a0 implements d.Filter {

    private final int width;

    public a0(int width, int index) {
        this.width = width;
    }

    @Override
    public boolean a(b size) {
        return VideoRecActivity.d(width, size);
    }
}
