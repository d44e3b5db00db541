/*
 * Receives EpEditor callbacks for a filter run started by addFilter, carrying the activity and the
 * output path. Success and failure are each moved to the UI thread through their own runnable, and
 * both of those re-enable the filter list.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import java.text.DecimalFormat;

import xiaohuli.jianji.shengl.R;

public class VideoEditFilterListener implements OnEditorListener {

    final VideoEditActivity activity;
    final String outputPath;

    public VideoEditFilterListener(VideoEditActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new VideoEditFilterSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new VideoEditFilterFailedRunnable(this));
    }

    @Override
    public void onProgress(float progress) {
        // Clamps to 0..1, so 0.5 shows as 50.0%.
        if (progress < 0) {
            progress = 0f;
        } else if (progress > 1) {
            progress = 1f;
        }
        activity.showDialog(activity.getString(R.string.set_filter_ing) + new DecimalFormat("#.0").format(progress * 100) + "%");
    }
}
