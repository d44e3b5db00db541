/*
 * On the UI thread after a filter run succeeds, makes the filtered output the current videoPath
 * and plays it. oldPath is left unchanged, so the next filter pick starts from the unfiltered
 * video again.
 */
package flc.ast.activity;

import xiaohuli.jianji.shengl.R;

public class VideoEditFilterSuccessRunnable implements Runnable {

    private final VideoEditFilterListener listener;

    public VideoEditFilterSuccessRunnable(VideoEditFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        VideoEditActivity.videoPath = listener.outputPath;

        listener.activity.mDataBinding.o.setImageResource(R.drawable.icon_zt);
        listener.activity.mDataBinding.Q.setVideoPath(listener.outputPath);
        listener.activity.mDataBinding.Q.seekTo(1);
        listener.activity.mDataBinding.Q.start();
        listener.activity.startTime();
        listener.activity.mDataBinding.B.setEnabled(true);
    }
}
