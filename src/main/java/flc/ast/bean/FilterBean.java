package flc.ast.bean;

/**
 * A filter entry: its image, its ffmpeg filter ("" for none), its name, the colour laid over the
 * image, and whether it is marked.
 */
public class FilterBean {

    public int imageRes;
    public String filter;
    public String name;
    public String coverColor;
    public boolean selected;

    public FilterBean(int imageRes, String filter, String name, String coverColor, boolean selected) {
        this.imageRes = imageRes;
        this.filter = filter;
        this.name = name;
        this.coverColor = coverColor;
        this.selected = selected;
    }
}
