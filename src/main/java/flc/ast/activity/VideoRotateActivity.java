/*
 * Plays a video whose path is handed in through the static videoPath and applies rotate or flip
 * edits to it one after another. Each edit button calls startRotate with a fixed degree and flip
 * pair. On success the returned path replaces videoPath and playback restarts on it, so the next
 * edit and the final save both use the latest output. Saving waits one second behind a dialog,
 * then copies videoPath under /myRecord as .mp4 on a background thread and opens HomeActivity. A
 * 500 ms Handler loop keeps the time label in step with the player.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoRotateBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import xiaohuli.jianji.shengl.R;

public class VideoRotateActivity extends BaseAc<ActivityVideoRotateBinding> {

    /**
     * Static: initData reads it and each successful edit overwrites it, so its value outlives this
     * screen.
     */
    public static String videoPath = "";

    private final Handler mHandler = new Handler();
    private long videoLength;

    private void saveVideo() {
        // The dialog appears at once; the copy itself starts only after the one-second delay
        // below.
        showDialog(getString(R.string.save_ing));
        // This uses a new Handler, not mHandler, so stopTime in onDestroy does not remove this
        // pending save.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The extension here is always .mp4, whatever the source file's extension
                        // is.
                        String sFilePath = FileUtil.generateFilePath("/myRecord", ".mp4");
                        // Copies from videoPath, so after edits this is the last edited output,
                        // not the first input.
                        FileUtils.copy(videoPath, sFilePath);
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath);
                        emitter.onNext(sFilePath);
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_to_create_record);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);
    }

    private void setPlayer() {
        // videoLength is read only here, so after later edits the label still shows this value.
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvTimeVideo.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
        mDataBinding.mVideoView.setVideoPath(videoPath);
        mDataBinding.mVideoView.seekTo(1);
        mDataBinding.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.tvTimeVideo.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_bf);
                // Seeking back to 1 ms after completion matches the start position set a few lines
                // above.
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });

        mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.mVideoView.start();
        startTime();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvTimeVideo.setText(
                    TimeUtil.getMmss(mDataBinding.mVideoView.getCurrentPosition())
                            + "/" + TimeUtil.getMmss(videoLength)
            );
            // Reposts every 500 ms until stopTime removes all pending posts of this task.
            mHandler.postDelayed(this, 500);
        }
    };

    private void startRotate(int degree, boolean isFlip) {
        // Passes path, degree and flip flag on. The int callback redraws the dialog with a
        // percentage, the String one closes the dialog with a failure toast, and onSuccess swaps
        // in the new file.
        com.stark.ve.a.a.e(videoPath, degree, isFlip, new com.stark.ve.core.b() {
            @Override
            public void a(int progress) {
                showDialog(getString(R.string.rotate_ing) + progress + "%");
            }

            @Override
            public void b(String msg) {
                dismissDialog();
                ToastUtils.showShort(R.string.rotate_def);
            }

            @Override
            public void onSuccess(String newVideoPath) {
                dismissDialog();
                // Updating the static path makes the next edit build on this result; for example,
                // two Left 90 taps send 90 first for the original file and then for its output.
                videoPath = newVideoPath;
                mDataBinding.mVideoView.setVideoPath(videoPath);
                mDataBinding.mVideoView.seekTo(1);
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_zt);
                mDataBinding.mVideoView.start();
                // The loop may already be running; stopTime still ends every copy, since
                // removeCallbacks drops all posts of the task.
                startTime();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_rotate;
    }

    @Override
    public void initData() {
        // Without a path no player is set up.
        if (TextUtils.isEmpty(videoPath)) return;
        setPlayer();
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivRotateSave.setOnClickListener(this);
        mDataBinding.ivVideoPlay.setOnClickListener(this);
        mDataBinding.tvRotateLeft90.setOnClickListener(this);
        mDataBinding.tvRotateRight90.setOnClickListener(this);
        mDataBinding.tvRotateVer180.setOnClickListener(this);
        mDataBinding.tvRotateHor180.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivRotateSave) {
            saveVideo();
        } else if (id == R.id.ivVideoPlay) {
            if (mDataBinding.mVideoView.isPlaying()) {
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_bf);
                mDataBinding.mVideoView.pause();
                stopTime();
            } else {
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_zt);
                mDataBinding.mVideoView.start();
                startTime();
            }
        } else if (id == R.id.tvRotateLeft90) {
            // Button to arguments: Left90 gives (90, false), Right90 (270, false), Ver180 (0,
            // true) and Hor180 (180, true).
            startRotate(90, false);
        } else if (id == R.id.tvRotateRight90) {
            startRotate(270, false);
        } else if (id == R.id.tvRotateVer180) {
            startRotate(0, true);
        } else if (id == R.id.tvRotateHor180) {
            startRotate(180, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the time loop after destroy; a save still waiting on its delay is on a separate
        // Handler and is not removed.
        stopTime();
    }
}
