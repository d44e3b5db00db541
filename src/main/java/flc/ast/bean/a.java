package flc.ast.bean;

/** A colour entry: the colour as #RRGGBB and whether it is marked. */
public class a {

    public String a;
    public boolean b;

    public a(String a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
