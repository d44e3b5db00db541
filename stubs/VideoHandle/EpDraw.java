/*
 * Stand-in for an ffmpeg-based video editing library, written for this project from its callers:
 * a picture to lay over a video.
 */
package VideoHandle;

public class EpDraw {

    final String picture;
    final int x, y, width, height;
    float rotate;

    /** {@code width} and {@code height} 0 keep the picture's own size; {@code animated} is not used here. */
    public EpDraw(String picture, int x, int y, int width, int height, boolean animated) {
        this.picture = picture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Degrees, clockwise. */
    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
