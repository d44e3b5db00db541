/*
 * Records video with CameraView once camera and microphone permission are granted, then hands the
 * saved file to RecPreviewActivity. The camera is set up only in initCameraView, which runs from
 * the permission grant, so a denial leaves just a toast. The record button switches between
 * takeVideo into a fresh file and stopVideo. The listener's start and end events show or hide a
 * seconds counter, which a Handler task drives. A second button switches between the front and
 * back lenses.
 */
package flc.ast.activity;

import android.Manifest;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoRecBinding;

import java.io.File;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.WorkPathUtil;

import xiaohuli.jianji.shengl.R;

public class VideoRecActivity extends BaseAc<ActivityVideoRecBinding> {

    /**
     * True only when the size's width equals {@code width} exactly; there is no tolerance.
     */
    static boolean matchWidth(int width, Size size) {
        return size.getWidth() == width;
    }

    /**
     * Created in initView; the timer methods post to it and expect it to exist.
     */
    private Handler mHandler;
    /**
     * Whole seconds elapsed in the current recording, reset to zero at each start.
     */
    private int mRecordTime;

    private void getPermission() {
        // Asks for both permissions at once with a description string; only onGranted goes on to
        // camera setup.
        StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .reqPermissionDesc(getString(R.string.get_camera_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean always) {
                        ToastUtils.showShort(R.string.no_permission);
                    }

                    @Override
                    public void onGranted() {
                        initCameraView();
                    }
                }).request();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_rec;
    }

    @Override
    public void initData() {
        getPermission();
    }

    private void initCameraView() {
        mDataBinding.cameraView.setMode(Mode.VIDEO);
        // Binding the camera to this activity's lifecycle lets CameraView open and close it with
        // the screen.
        mDataBinding.cameraView.setLifecycleOwner(this);
        int width = DensityUtil.getWith(mContext);
        int height = DensityUtil.getHeight(mContext);
        // Worked example: on a screen 1080 wide and 2400 high, maxArea keeps sizes of area at most
        // 2,592,000, the width filter keeps sizes exactly 1080 wide, and and() requires both; the
        // result is set as the picture size.
        SizeSelector sizeByArea = SizeSelectors.maxArea(width * height);
        SizeSelector sizeByWidth = SizeSelectors.withFilter(new WidthSizeFilter(width));
        SizeSelector sizeMax = SizeSelectors.and(sizeByArea, sizeByWidth);
        mDataBinding.cameraView.setPictureSize(sizeMax);
        mDataBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoRecordingEnd() {
                // Undoes what onVideoRecordingStart sets, so the counter is visible only while the
                // camera reports recording.
                mDataBinding.tvRecordTime.setVisibility(View.GONE);
                mDataBinding.tvRecordTime.setBackground(null);
                mDataBinding.tvRecordTime.setText("00:00");
                mDataBinding.ivVideoRecStart.setImageResource(R.drawable.lsp1);
                stopRecordTime();
            }

            @Override
            public void onVideoRecordingStart() {
                mDataBinding.tvRecordTime.setVisibility(View.VISIBLE);
                mDataBinding.tvRecordTime.setBackgroundResource(R.drawable.shape_shoot_length_bg);
                mDataBinding.tvRecordTime.setText("00:00");
                mDataBinding.ivVideoRecStart.setImageResource(R.drawable.lsp2);
                startRecordTime();
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // This is the file passed to takeVideo in onClickCallback; its path reaches
                // RecPreviewActivity through a static field set before the launch.
                File file = result.getFile();
                if (file != null) {
                    RecPreviewActivity.videoPath = file.getPath();
                    startActivity(RecPreviewActivity.class);
                } else {
                    // A null file ends in a RuntimeException rather than a silent return.
                    throw new RuntimeException("File is only available when takeVideo(File) is used.");
                }
            }

            @Override
            public void onCameraClosed() {

            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {

            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {

            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {

            }
        });
    }

    private void reversalLens() {
        // BACK 后置；FRONT 前置；
        if (mDataBinding.cameraView.getFacing() == Facing.BACK) {
            mDataBinding.cameraView.setFacing(Facing.FRONT);
        } else {
            mDataBinding.cameraView.setFacing(Facing.BACK);
        }
    }

    private void startRecordTime() {
        // Resets the count and clears any pending tick before posting, so only one loop runs and
        // the first tick comes one second after the start.
        mRecordTime = 0;
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
        mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
    }

    private void stopRecordTime() {
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }

    private final Runnable mUpdateRecordTimeTask = new Runnable() {
        public void run() {
            // Worked example: after 65 ticks the label gets 65,000 ms formatted with the mm:ss
            // pattern.
            mRecordTime++;
            mDataBinding.tvRecordTime.setText(TimeUtils.millis2String(mRecordTime * 1000L, "mm:ss"));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivVideoRecReversal.setOnClickListener(this);
        mDataBinding.ivVideoRecStart.setOnClickListener(this);
        mHandler = new Handler();
        mRecordTime = 0;
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivVideoRecReversal) {
            reversalLens();
        } else if (id == R.id.ivVideoRecStart) {
            // isTakingVideo decides the toggle: when idle, a tap starts recording into a new file,
            // and when recording, a tap stops it. The counter and icon changes come from the
            // listener callbacks, not from here.
            if (!mDataBinding.cameraView.isTakingVideo()) {
                String sFilePath = WorkPathUtil.generateVideoFilePath(null);
                // A null path from WorkPathUtil leaves the tap with no effect.
                if (sFilePath != null) {
                    // start recording into the file
                    mDataBinding.cameraView.takeVideo(new File(sFilePath));
                }
            } else {
                // stop the running recording
                mDataBinding.cameraView.stopVideo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the tick loop so the counter stops reposting after destroy.
        stopRecordTime();
    }
}
