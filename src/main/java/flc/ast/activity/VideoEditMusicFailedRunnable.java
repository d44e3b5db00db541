/*
 * Runs on the UI thread after a music run fails, closing the dialog and showing the failure toast.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import xiaohuli.jianji.shengl.R;

public class VideoEditMusicFailedRunnable implements Runnable {

    private final VideoEditMusicListener listener;

    public VideoEditMusicFailedRunnable(VideoEditMusicListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        ToastUtils.showShort(R.string.set_music_def);
    }
}
