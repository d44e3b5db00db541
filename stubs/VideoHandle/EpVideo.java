/*
 * Stand-in for an ffmpeg-based video editing library, written for this project from its callers:
 * a video with the filters and pictures to apply to it.
 */
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {

    final String path;
    final List<String> filters = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    /** {@code filter} is in ffmpeg's filter syntax. */
    public EpVideo addFilter(String filter) {
        filters.add(filter);
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
