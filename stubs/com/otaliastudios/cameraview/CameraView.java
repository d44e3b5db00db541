/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a plain view in place of the camera preview, holding the recording engine.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.engine.CameraEngine;

import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {

    /** The listeners, told of recording events on the main thread. */
    public final CopyOnWriteArrayList<c> r = new CopyOnWriteArrayList<>();
    public final Handler i_3 = new Handler(Looper.getMainLooper());
    public final CameraEngine n = new CameraEngine(this);
    private com.otaliastudios.cameraview.controls.e facing = com.otaliastudios.cameraview.controls.e.BACK;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /** The stand-in records video in any mode. */
    public void setMode(com.otaliastudios.cameraview.controls.i mode) {
    }

    /** A recording stops when the owner pauses. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE && n.S()) n.S0();
        });
    }

    /** No pictures are taken here, so no size is picked. */
    public void setPictureSize(com.otaliastudios.cameraview.size.c selector) {
    }

    public com.otaliastudios.cameraview.controls.e getFacing() {
        return facing;
    }

    public void setFacing(com.otaliastudios.cameraview.controls.e facing) {
        this.facing = facing;
    }
}
