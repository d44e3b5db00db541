/*
 * Draws every bitmap in stickers centred on the view, in list order, so later ones cover earlier
 * ones. Each gets a 3-px white outline while showHelpTool is true. addSticker and
 * setShowHelpToolFlag invalidate, but changing the public list directly does not redraw until
 * something else invalidates.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stickers laid over the video, each drawn in the view's centre, with a help frame round each. */
public class StickerView extends View {

    /** The placed stickers. */
    public List<Bitmap> stickers = new ArrayList<>();
    private boolean showHelpTool = true;
    private final Paint framePaint = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /** Places a sticker. */
    public void addSticker(Bitmap bitmap) {
        stickers.add(bitmap);
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        showHelpTool = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Bitmap bitmap : stickers) {
            // For a 400x300 view and a 100x50 bitmap this gives left 150 and top 125; a bitmap
            // larger than the view gets negative offsets and is clipped.
            float left = (getWidth() - bitmap.getWidth()) / 2f;
            float top = (getHeight() - bitmap.getHeight()) / 2f;
            canvas.drawBitmap(bitmap, left, top, null);
            if (showHelpTool) canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), framePaint);
        }
    }
}
