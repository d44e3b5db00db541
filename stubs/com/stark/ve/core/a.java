/*
 * Stand-in for the maker's video-editor layer, written for this project from its callers: the type
 * of the editor the screens use: cut, convert, join and rotate.
 */
package com.stark.ve.core;

import java.util.List;

import stark.common.basic.media.video.VideoFormat;

public interface a {

    void b(String path, long startMs, long endMs, b listener);

    void c(String path, VideoFormat format, b listener);

    void d(List<String> paths, b listener);

    void e(String path, int degree, boolean flip, b listener);
}
