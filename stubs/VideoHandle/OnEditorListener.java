/*
 * Stand-in for an ffmpeg-based video editing library, written for this project from its callers:
 * what an edit reports.
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** From 0 to 1. */
    void onProgress(float progress);
}
