package flc.ast.activity;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelectors;

/**
 * The picture-size filter that VideoRecActivity builds: keeps the sizes whose width is the
 * screen's.
 */
public class WidthSizeFilter implements SizeSelectors.Filter {

    private final int width;

    public WidthSizeFilter(int width) {
        this.width = width;
    }

    @Override
    public boolean accepts(Size size) {
        return VideoRecActivity.matchWidth(width, size);
    }
}
