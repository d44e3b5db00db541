/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: a media file's length, read with Debian's ffprobe.
 */
package stark.common.basic.utils;

import VideoHandle.EpEditor;

public class MediaUtil {

    /** The length in ms, 0 when it can't be read. */
    public static long getDuration(String path) {
        return (long) (EpEditor.duration(path) * 1000);
    }
}
