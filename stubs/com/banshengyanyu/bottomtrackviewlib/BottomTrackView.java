/*
 * Stand-in for a video track view library, written for this project from its callers: a trim bar
 * whose left and right handles are dragged to pick the part of the video to keep.
 */
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BottomTrackView extends View {

    private final Paint paint = new Paint();
    private com.banshengyanyu.bottomtrackviewlib.interfaces.a listener;
    private long length, start, end;
    private boolean draggingLeft;

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Trimming is the only mode here. */
    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    /** Trimming is the only mode here. */
    public void setMode(TrackModel.ClipMode mode) {
    }

    public void setClipVideoListener(com.banshengyanyu.bottomtrackviewlib.interfaces.a listener) {
        this.listener = listener;
    }

    /** Shows the video of {@code length} ms with the range {@code start} to {@code end} picked. */
    public void a(String path, long length, boolean showFrames, long start, long end, float speed) {
        this.length = length;
        this.start = start;
        this.end = end;
        invalidate();
    }

    private float x(long time) {
        return length == 0 ? 0 : getWidth() * (float) time / length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FFBE46"));
        canvas.drawRect(x(start), 0, x(end), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(x(start), 0, x(start) + 12, getHeight(), paint);
        canvas.drawRect(x(end) - 12, 0, x(end), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (length == 0 || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(event.getX() - x(start)) <= Math.abs(event.getX() - x(end));
        }
        long time = Math.max(0, Math.min(length, (long) (event.getX() / getWidth() * length)));
        if (draggingLeft) {
            start = Math.min(time, end);
            if (listener != null) listener.clipLeftSliderChange(length, start, end, start, end);
        } else {
            end = Math.max(time, start);
            if (listener != null) listener.clipRightSliderChange(length, start, end, start, end);
        }
        invalidate();
        return true;
    }
}
