package flc.ast.bean;

/** A sticker entry: its drawable and whether it is marked. */
public class c {

    public int a;
    public boolean b;

    public c(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
