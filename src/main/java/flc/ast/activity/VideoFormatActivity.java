/*
 * Converts one video to a chosen container format, with a player and a running time label on the
 * same screen. The video path is handed in through the static videoPath. initData starts playback
 * and, when the static isFormat flag is set, hides the format row and fixes the format to AVI;
 * otherwise each format button sets format and suffix together. Saving passes videoPath and format
 * to com.stark.ve.a.a.c, whose callbacks drive a dialog; on success the output is copied under
 * /myRecord with the current suffix and HomeActivity opens. One Handler task refreshes the time
 * label every 500 ms between startTime and stopTime.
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
import flc.ast.databinding.ActivityVideoFormatBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import xiaohuli.jianji.shengl.R;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {

    /**
     * Static, so the caller sets it before starting this screen and it keeps its value across
     * instances; initData returns early while it is null or empty.
     */
    public static String videoPath = "";
    /**
     * When true, initData fixes the format to AVI and the save button only closes the screen, so
     * the tvFormatAviText view is the one that converts.
     */
    public static boolean isFormat = false;

    /**
     * Every branch that sets format also sets this, so the two stay in step; only the copy step
     * reads it, as the extension of the saved file.
     */
    private String suffix = VideoFormat.MP4.getSuffix();
    private VideoFormat format = VideoFormat.MP4;
    private final Handler mHandler = new Handler();
    /**
     * Duration from MediaUtil.getDuration, reused as the right half of every time label.
     */
    private long videoLength;

    /**
     * Resets all five format buttons to the off shape, so each selection branch can then turn
     * exactly one on.
     */
    private void clearView() {
        mDataBinding.tvFormatMp4.setBackgroundResource(R.drawable.shape_format_btn_off);
        mDataBinding.tvFormatMkv.setBackgroundResource(R.drawable.shape_format_btn_off);
        mDataBinding.tvFormatAvi.setBackgroundResource(R.drawable.shape_format_btn_off);
        mDataBinding.tvFormat3gp.setBackgroundResource(R.drawable.shape_format_btn_off);
        mDataBinding.tvFormatMov.setBackgroundResource(R.drawable.shape_format_btn_off);
    }

    private void saveFormat() {
        // Handles three callbacks: the int one redraws the dialog with a percentage, the String
        // one closes the dialog and shows a failure toast, and onSuccess hands the new file to a
        // background copy.
        com.stark.ve.a.a.c(videoPath, format, new com.stark.ve.core.b() {
            @Override
            public void a(int progress) {
                // showDialog is called again on every update, so the dialog text follows the
                // latest number; for example, 42 shows the conv_ing text followed by 42%.
                showDialog(getString(R.string.conv_ing) + progress + "%");
            }

            @Override
            public void b(String msg) {
                dismissDialog();
                ToastUtils.showShort(R.string.conv_def);
            }

            @Override
            public void onSuccess(String newVideoPath) {
                // The copy runs off the UI thread through RxUtil; accept ignores the emitted path
                // and only finishes the flow.
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Builds the target name from the /myRecord folder and the suffix field as
                        // it stands when this background step runs.
                        String sFilePath = FileUtil.generateFilePath("/myRecord", suffix);
                        FileUtils.copy(newVideoPath, sFilePath);
                        // Besides the copy above, the converted file is also passed with the
                        // context to FileP2pUtil.
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, newVideoPath);
                        emitter.onNext(sFilePath);
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_to_create_record);
                        // This activity does not call finish before opening HomeActivity.
                        startActivity(HomeActivity.class);
                    }
                });
            }
        });
    }

    /**
     * Loads videoPath, shows "00:00/total" and starts playing at once.
     */
    private void setPlayer() {
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvTimeVideo.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
        mDataBinding.mVideoView.setVideoPath(videoPath);
        // Seeks to 1 ms before starting; the completion listener seeks back to the same spot, so a
        // replay begins where the first run did.
        mDataBinding.mVideoView.seekTo(1);
        mDataBinding.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the label, icon and timer are reset, so the next play tap restarts
                // with a fresh loop.
                mDataBinding.tvTimeVideo.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_bf);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });

        mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.mVideoView.start();
        startTime();
    }

    private void startTime() {
        // Posts the refresh task at once, and the task then reposts itself, so the loop runs until
        // stopTime.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // removeCallbacks drops every pending post of the task, so one call ends the loop even if
        // startTime ran more than once.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvTimeVideo.setText(
                    TimeUtil.getMmss(mDataBinding.mVideoView.getCurrentPosition())
                            + "/" + TimeUtil.getMmss(videoLength)
            );
            // Repeats every 500 ms, so the left half of the label trails the player by at most
            // about half a second.
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void initData() {
        // Without a path no player is set up, and the format stays MP4.
        if (TextUtils.isEmpty(videoPath)) return;
        setPlayer();
        // isFormat replaces the default MP4 with AVI and swaps the format row for the single AVI
        // view; otherwise the row is shown and MP4 stays selected until a tap.
        if (isFormat) {
            mDataBinding.rvFormat.setVisibility(View.GONE);
            mDataBinding.tvFormatAviText.setVisibility(View.VISIBLE);
            format = VideoFormat.AVI;
            suffix = format.getSuffix();
        } else {
            mDataBinding.rvFormat.setVisibility(View.VISIBLE);
            mDataBinding.tvFormatAviText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivFormatSave.setOnClickListener(this);
        mDataBinding.ivVideoPlay.setOnClickListener(this);
        mDataBinding.tvFormatMp4.setOnClickListener(this);
        mDataBinding.tvFormatMkv.setOnClickListener(this);
        mDataBinding.tvFormatAvi.setOnClickListener(this);
        mDataBinding.tvFormat3gp.setOnClickListener(this);
        mDataBinding.tvFormatMov.setOnClickListener(this);
        mDataBinding.tvFormatAviText.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivFormatSave) {
            // With isFormat set, this button only closes the screen; conversion starts from
            // tvFormatAviText instead.
            if (isFormat) finish();
            else saveFormat();
        } else if (id == R.id.ivVideoPlay) {
            // Toggles on the player's current state, keeping the icon and the time loop in step
            // with it.
            if (mDataBinding.mVideoView.isPlaying()) {
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_bf);
                mDataBinding.mVideoView.pause();
                stopTime();
            } else {
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.icon_zt);
                mDataBinding.mVideoView.start();
                startTime();
            }
        } else if (id == R.id.tvFormatMp4) {
            clearView();
            mDataBinding.tvFormatMp4.setBackgroundResource(R.drawable.shape_format_btn_on);
            format = VideoFormat.MP4;
            suffix = format.getSuffix();
        } else if (id == R.id.tvFormatMov) {
            clearView();
            mDataBinding.tvFormatMov.setBackgroundResource(R.drawable.shape_format_btn_on);
            format = VideoFormat.MOV;
            suffix = format.getSuffix();
        } else if (id == R.id.tvFormat3gp) {
            clearView();
            mDataBinding.tvFormat3gp.setBackgroundResource(R.drawable.shape_format_btn_on);
            format = VideoFormat.THREE_GP;
            suffix = format.getSuffix();
        } else if (id == R.id.tvFormatAvi) {
            clearView();
            mDataBinding.tvFormatAvi.setBackgroundResource(R.drawable.shape_format_btn_on);
            format = VideoFormat.AVI;
            suffix = format.getSuffix();
        } else if (id == R.id.tvFormatMkv) {
            clearView();
            mDataBinding.tvFormatMkv.setBackgroundResource(R.drawable.shape_format_btn_on);
            format = VideoFormat.MKV;
            suffix = format.getSuffix();
        } else if (id == R.id.tvFormatAviText) {
            saveFormat();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop so it no longer reposts after the screen is destroyed.
        stopTime();
    }
}
