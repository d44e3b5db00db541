/*
 * Burns the typed text into the video in two steps. doBackground saves a PNG capture of O, which
 * holds the text from b in the chosen colour, and accept draws it with EpEditor over the current
 * videoPath into a new /myTemp file. imagePath carries the PNG path between the two steps. The
 * drawn area runs from 0,0 to the activity's videoWidth by videoHeight.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import xiaohuli.jianji.shengl.R;

public class VideoEditTextCallback implements RxUtil.Callback<Boolean> {

    private final VideoEditActivity activity;
    public String imagePath;

    public VideoEditTextCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        // A new name under /myTemp for each run; accept reads it after the save result arrives.
        imagePath = FileUtil.generateFilePath("/myTemp", ".png");
        // 将文字视图保存为图片
        emitter.onNext(ImageUtils.save(ImageUtils.view2Bitmap(activity.mDataBinding.O), imagePath, Bitmap.CompressFormat.PNG));
    }

    @Override
    public void accept(Boolean check) {
        // Only a saved image leads to an editor run; a false result ends here.
        if (check) {
            EpDraw epDraw = new EpDraw(imagePath, 0, 0, activity.videoWidth, activity.videoHeight, false);
            epDraw.setRotate(0);
            String newPath = FileUtil.generateFilePath("/myTemp", ".mp4");
            EpVideo epVideo = new EpVideo(VideoEditActivity.videoPath);
            epVideo.addDraw(epDraw);
            EpEditor.OutputOption outputOption = new EpEditor.OutputOption(newPath);
            EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissDialog();
                            // On success the text video replaces videoPath and plays from position
                            // 1, while oldPath keeps the file from the last setPlayer call.
                            VideoEditActivity.videoPath = newPath;
                            activity.mDataBinding.o.setImageResource(R.drawable.icon_zt);
                            activity.mDataBinding.Q.setVideoPath(newPath);
                            activity.mDataBinding.Q.seekTo(1);
                            activity.mDataBinding.Q.start();
                            activity.startTime();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure only closes the dialog; no toast is shown.
                            activity.dismissDialog();
                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                }
            });
        }
    }
}
