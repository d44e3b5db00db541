package flc.ast.bean;

/**
 * A filter entry: its image, its ffmpeg filter ("" for none), its name, the colour laid over the
 * image, and whether it is marked.
 */
public class d {

    public int a;
    public String b;
    public String c;
    public String d;
    public boolean e;

    public d(int a, String b, String c, String d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
