/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: the video containers the format screen offers.
 */
package stark.common.basic.media.video;

public enum VideoFormat {
    MP4(".mp4"), MKV(".mkv"), AVI(".avi"), THREE_GP(".3gp"), MOV(".mov");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
