/*
 * Receives EpEditor callbacks for the background-colour run started by bgVideo. Success, moved to
 * the UI thread, points the static videoPath at outputPath and restarts playback with the label
 * timer. It does not call setPlayer, so oldPath keeps its earlier value. Failure is handed to
 * VideoEditBgFailedRunnable.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import java.text.DecimalFormat;

import xiaohuli.jianji.shengl.R;

public class VideoEditBgListener implements OnEditorListener {

    final VideoEditActivity activity;
    final String outputPath;

    public VideoEditBgListener(VideoEditActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog();
                VideoEditActivity.videoPath = outputPath;
                activity.mDataBinding.o.setImageResource(R.drawable.icon_zt);
                activity.mDataBinding.Q.setVideoPath(outputPath);
                activity.mDataBinding.Q.seekTo(1);
                activity.mDataBinding.Q.start();
                activity.startTime();
            }
        });
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new VideoEditBgFailedRunnable(this));
    }

    @Override
    public void onProgress(float progress) {
        // Clamps to 0..1 before scaling; with "#.0", 0.456 reads 45.6, 1.2 reads 100.0 and 0.005
        // reads .5.
        if (progress < 0) {
            progress = 0f;
        } else if (progress > 1) {
            progress = 1f;
        }
        activity.showDialog(activity.getString(R.string.set_bg_ing) + new DecimalFormat("#.0").format(progress * 100) + "%");
    }
}
