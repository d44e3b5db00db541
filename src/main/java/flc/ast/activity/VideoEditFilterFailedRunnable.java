/*
 * Runs on the UI thread after a filter run fails, closing the dialog, re-enabling the filter list
 * that onItemClickCallback disabled and showing the failure toast.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import xiaohuli.jianji.shengl.R;

public class VideoEditFilterFailedRunnable implements Runnable {

    private final VideoEditFilterListener listener;

    public VideoEditFilterFailedRunnable(VideoEditFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        listener.activity.mDataBinding.B.setEnabled(true);
        ToastUtils.showShort(R.string.set_filter_def);
    }
}
