package flc.ast.activity;

import android.Manifest;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.exoplayer2.a0;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.e;
import com.otaliastudios.cameraview.g;
import com.otaliastudios.cameraview.h;
import com.otaliastudios.cameraview.q;
import com.otaliastudios.cameraview.r;
import com.otaliastudios.cameraview.size.c;
import com.otaliastudios.cameraview.size.d;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoRecBinding;

import java.io.File;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.WorkPathUtil;

import xiaohuli.jianji.shengl.R;

/**
 * Records camera video into a work file, then opens RecPreviewActivity with it.
 */
public class VideoRecActivity extends BaseAc<ActivityVideoRecBinding> {

    /**
     * True only when the size's a field equals mWidth exactly; there is no tolerance.
     */
    private static boolean matchWidth(int mWidth, com.otaliastudios.cameraview.size.b size) {
        return size.a == mWidth;
    }

    private Handler mHandler;
    private int mRecordTime;

    /**
     * Camera and microphone are requested together, and the camera view is set up only once both
     * are granted. On denial the only result is a toast.
     */
    private void getPermission() {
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

    /**
     * setLifecycleOwner lets the CameraView open and close the camera along with this activity's
     * lifecycle.
     */
    private void initCameraView() {
        mDataBinding.cameraView.setMode(com.otaliastudios.cameraview.controls.i.VIDEO);
        mDataBinding.cameraView.setLifecycleOwner(this);
        int width = DensityUtil.getWith(mContext);
        int height = DensityUtil.getHeight(mContext);
        // width * height is an int product; 1080 * 2340 = 2,527,200 stays well inside int range.
        c sizeByArea = d.b(width * height);
        c sizeByRatio = d.h(new a0(width, 4));
        c sizeMax = d.a(sizeByArea, sizeByRatio);
        mDataBinding.cameraView.setPictureSize(sizeMax);
        // This listener drives the timer label and the start icon from the camera's recording
        // events.
        mDataBinding.cameraView.r.add(new com.otaliastudios.cameraview.c() {
            @Override
            public void e() {
                // Hides the label, resets it to 00:00 and stops the tick loop.
                mDataBinding.tvRecordTime.setVisibility(View.GONE);
                mDataBinding.tvRecordTime.setBackground(null);
                mDataBinding.tvRecordTime.setText("00:00");
                mDataBinding.ivVideoRecStart.setImageResource(R.drawable.lsp1);
                stopRecordTime();
            }

            @Override
            public void f() {
                // Shows the label from 00:00 and starts counting.
                mDataBinding.tvRecordTime.setVisibility(View.VISIBLE);
                mDataBinding.tvRecordTime.setBackgroundResource(R.drawable.shape_shoot_length_bg);
                mDataBinding.tvRecordTime.setText("00:00");
                mDataBinding.ivVideoRecStart.setImageResource(R.drawable.lsp2);
                startRecordTime();
            }

            @Override
            public void g(@NonNull r result) {
                File file = result.a;
                // A result without a file cannot be previewed, so this throws instead of opening
                // the preview.
                if (file != null) {
                    RecPreviewActivity.videoPath = file.getPath();
                    startActivity(RecPreviewActivity.class);
                } else {
                    throw new RuntimeException("File is only available when takeVideo(File) is used.");
                }
            }

            @Override
            public void a() {

            }

            @Override
            public void b(@NonNull com.otaliastudios.cameraview.b exception) {

            }

            @Override
            public void c(@NonNull e result) {

            }

            @Override
            public void d(@NonNull q result) {

            }
        });
    }

    /**
     * Any facing other than BACK switches to BACK.
     */
    private void reversalLens() {
        // BACK 后置；FRONT 前置；
        if (mDataBinding.cameraView.getFacing() == com.otaliastudios.cameraview.controls.e.BACK) {
            mDataBinding.cameraView.setFacing(com.otaliastudios.cameraview.controls.e.FRONT);
        } else {
            mDataBinding.cameraView.setFacing(com.otaliastudios.cameraview.controls.e.BACK);
        }
    }

    /**
     * Resets the count and removes any queued tick first, so repeated starts never run two loops.
     * The first tick comes after one second, which moves the label to 00:01.
     */
    private void startRecordTime() {
        mRecordTime = 0;
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
        mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
    }

    private void stopRecordTime() {
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }

    /**
     * Counts whole seconds. The long multiply keeps the millisecond value out of int overflow; 65
     * ticks give 65000L.
     */
    private final Runnable mUpdateRecordTimeTask = new Runnable() {
        public void run() {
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
        // mHandler must exist before any recording event starts the timer.
        mHandler = new Handler();
        mRecordTime = 0;
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivVideoRecReversal) {
            reversalLens();
        } else if (id == R.id.ivVideoRecStart) {
            if (!mDataBinding.cameraView.n.S()) {
                // If no path can be made, the tap does nothing.
                String sFilePath = WorkPathUtil.generateVideoFilePath(null);
                if (sFilePath != null) {
                    // start recording into the file
                    CameraView cameraView = mDataBinding.cameraView;
                    cameraView.n.V0(new r.a(), new File(sFilePath));
                    cameraView.i_3.post(new g(cameraView));
                }
            } else {
                // stop the running recording
                CameraView cameraView = mDataBinding.cameraView;
                cameraView.n.S0();
                cameraView.i_3.post(new h(cameraView));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the queued tick so the self-reposting task stops with the screen.
        stopRecordTime();
    }

    // width filter for the picture size selector
    public static boolean d(int mWidth, com.otaliastudios.cameraview.size.b size) {
        return matchWidth(mWidth, size);
    }
}
