package flc.ast.bean;

/** A colour entry: the colour as #RRGGBB and whether it is marked. */
public class ColorBean {

    public String color;
    public boolean selected;

    public ColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
