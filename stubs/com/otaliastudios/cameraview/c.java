/*
 * Stand-in for a camera view library (the camera is a device, not rebuilt here), written for this
 * project from its callers:
 * the camera listener; each event does nothing unless overridden.
 */
package com.otaliastudios.cameraview;

public abstract class c {
    /** The camera closed. */
    public void a() {
    }

    public void b(b exception) {
    }

    /** A picture was taken. */
    public void c(e result) {
    }

    public void d(q result) {
    }

    /** A video recording ended. */
    public void e() {
    }

    /** A video recording started. */
    public void f() {
    }

    /** A video was taken. */
    public void g(r result) {
    }
}
