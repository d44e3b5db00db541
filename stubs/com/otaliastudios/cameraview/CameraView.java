/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * a plain view in place of the camera preview. With no camera here, stopping a recording writes a
 * test pattern with a tone, as long as the recording lasted (one second at least), made by Debian's
 * ffmpeg.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {

    /** The listeners, told of recording events on the main thread. */
    private final List<CameraListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Facing facing = Facing.BACK;
    private File videoFile;
    private long startedAt;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /** The stand-in records video in any mode. */
    public void setMode(Mode mode) {
    }

    /** A recording stops when the owner pauses. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE && isTakingVideo()) stopVideo();
        });
    }

    /** No pictures are taken here, so no size is picked. */
    public void setPictureSize(SizeSelector selector) {
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public boolean isTakingVideo() {
        return videoFile != null;
    }

    /** Starts recording into {@code file}; the screen stays on while it runs. */
    public void takeVideo(File file) {
        videoFile = file;
        startedAt = SystemClock.elapsedRealtime();
        setKeepScreenOn(true);
        mUiHandler.post(() -> {
            for (CameraListener listener : mListeners) listener.onVideoRecordingStart();
        });
    }

    /** Stops the recording; the listeners hear it ended, then get the video once it is written. */
    public void stopVideo() {
        File out = videoFile;
        String seconds = String.format(Locale.US, "%.3f", Math.max(1000, SystemClock.elapsedRealtime() - startedAt) / 1000.0);
        videoFile = null;
        setKeepScreenOn(false);
        mUiHandler.post(() -> {
            for (CameraListener listener : mListeners) listener.onVideoRecordingEnd();
        });
        new Thread(() -> {
            try {
                out.getParentFile().mkdirs();
                new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-nostdin", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25",
                        "-f", "lavfi", "-i", "sine=frequency=440", "-t", seconds, "-c:v", "libx264", "-preset", "ultrafast",
                        "-pix_fmt", "yuv420p", "-c:a", "aac", out.getPath()).inheritIO().start().waitFor();
            } catch (IOException | InterruptedException e) {
                return;
            }
            mUiHandler.post(() -> {
                for (CameraListener listener : mListeners) listener.onVideoTaken(new VideoResult(out));
            });
        }).start();
    }
}
