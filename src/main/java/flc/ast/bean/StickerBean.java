package flc.ast.bean;

/** A sticker entry: its drawable and whether it is marked. */
public class StickerBean {

    public int imageRes;
    public boolean selected;

    public StickerBean(int imageRes, boolean selected) {
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
