/*
 * Plays the recording whose path is in the static videoPath, with a play/pause toggle and a
 * current/total time label, and saves it on demand. initData points the player at the file and
 * starts it. play and the completion listener keep the icon, the player and the time ticker in
 * step. Saving copies the file in doBackground and returns to HomeActivity from accept.
 */
package flc.ast.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityRecPreviewBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import xiaohuli.jianji.shengl.R;

/**
 * Plays the recording that VideoRecActivity made and saves it.
 */
public class RecPreviewActivity extends BaseAc<ActivityRecPreviewBinding> {

    /**
     * The caller sets this before the screen opens; if it is empty, initData returns early, so
     * nothing is loaded and the ticker never starts.
     */
    public static String videoPath = "";

    private final Handler mHandler = new Handler();
    private long videoLength;

    /** Refreshes "current/total" every 500 ms until stopTime. */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvTimeVideo.setText(TimeUtil.getMmss(mDataBinding.mVideoView.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_rec_preview;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.ivPreviewSave.setOnClickListener(this);
        mDataBinding.ivVideoPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(videoPath)) return;
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.mVideoView.setVideoPath(videoPath);
        mDataBinding.mVideoView.seekTo(1);
        // Rewinding here, as seekTo(1) did above, lets the next tap on play start from the head
        // again; the ticker is stopped before the label is reset so it cannot overwrite it.
        mDataBinding.mVideoView.setOnCompletionListener(mp -> {
            mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_bf);
            mp.seekTo(1);
            stopTime();
            mDataBinding.tvTimeVideo.setText("00:00/" + TimeUtil.getMmss(videoLength));
        });
        play(true);
    }

    private void play(boolean start) {
        mDataBinding.ivVideoPlay.setImageResource(start ? R.drawable.icon_zt : R.drawable.icon_bf);
        if (start) {
            mDataBinding.mVideoView.start();
            mHandler.post(mTaskUpdateTime);
        } else {
            mDataBinding.mVideoView.pause();
            stopTime();
        }
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivVideoPlay) {
            // The toggle reads the player's own state rather than a flag, so after completion a
            // tap starts playback again.
            play(!mDataBinding.mVideoView.isPlaying());
        } else if (v.getId() == R.id.ivPreviewSave) {
            showDialog(getString(R.string.save_ing));
            RxUtil.create(new RxUtil.Callback<String>() {
                @Override
                public void doBackground(ObservableEmitter<String> emitter) {
                    // The copy goes to a generated .mp4 path under /myRecord, and FileP2pUtil is
                    // then given the same source; the emitted path is the first copy's, which
                    // accept does not use.
                    String path = FileUtil.generateFilePath("/myRecord", ".mp4");
                    FileUtils.copy(videoPath, path);
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath);
                    emitter.onNext(path);
                }

                @Override
                public void accept(String path) {
                    dismissDialog();
                    ToastUtils.showShort(R.string.save_to_create_record);
                    // HomeActivity is started on top; this screen is not finished here.
                    startActivity(HomeActivity.class);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the ticker keeps it from posting again and touching this screen's views after
        // destruction.
        stopTime();
    }
}
