/*
 * Stand-in for the maker's video-editor layer, written for this project from its callers: what an
 * edit reports, on the thread that started it.
 */
package com.stark.ve.core;

public interface b {
    /** Progress in percent. */
    void a(int progress);

    /** The edit failed. */
    void b(String error);

    void onSuccess(String outputPath);
}
