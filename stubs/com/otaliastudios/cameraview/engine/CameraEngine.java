/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * records "video" into a file. With no camera here, stopping writes a test pattern with a tone, as
 * long as the recording lasted (one second at least), made by Debian's ffmpeg.
 */
package com.otaliastudios.cameraview.engine;

import android.os.SystemClock;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.c;
import com.otaliastudios.cameraview.r;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class CameraEngine {

    private final CameraView view;
    private File file;
    private long startedAt;

    public CameraEngine(CameraView view) {
        this.view = view;
    }

    /** Whether a recording runs. */
    public boolean S() {
        return file != null;
    }

    /** Starts recording into {@code file}. */
    public void V0(r.a options, File file) {
        this.file = file;
        startedAt = SystemClock.elapsedRealtime();
        view.i_3.post(() -> {
            for (c listener : view.r) listener.f();
        });
    }

    /** Stops the recording; the listeners hear it ended, then get the video once it is written. */
    public void S0() {
        File out = file;
        String seconds = String.format(Locale.US, "%.3f", Math.max(1000, SystemClock.elapsedRealtime() - startedAt) / 1000.0);
        file = null;
        view.i_3.post(() -> {
            for (c listener : view.r) listener.e();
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
            view.i_3.post(() -> {
                for (c listener : view.r) listener.g(new r(out));
            });
        }).start();
    }
}
