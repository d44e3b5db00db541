/*
 * Draws the text as a TextView and then, while showHelpBox is true (the default), a 3-px white
 * frame on top of it. setShowHelpBox invalidates, so the frame appears or vanishes on the next
 * draw.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text laid over the video, with a help frame round it while it is edited. */
public class BoxTextView extends TextView {

    private boolean showHelpBox = true;
    private final Paint framePaint = new Paint();

    public BoxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by 1 px keeps most of its 3-px width
        // inside the view.
        if (showHelpBox) canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
    }
}
