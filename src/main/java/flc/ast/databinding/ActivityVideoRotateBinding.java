/*
 * Holds the rotate screen's back and save buttons and its time label. It also holds the four
 * rotation entries (left and right 90, vertical and horizontal 180, by their ids), the play icon
 * and the player. Each is found by id under the root view, and BaseAc constructs the binding
 * reflectively through the View constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_video_rotate. */
public class ActivityVideoRotateBinding {

    public final TextView ivBack, ivRotateSave, tvTimeVideo, tvRotateLeft90, tvRotateRight90, tvRotateVer180, tvRotateHor180;
    public final ImageView ivVideoPlay;
    public final VideoView mVideoView;

    public ActivityVideoRotateBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivRotateSave = root.findViewById(R.id.ivRotateSave);
        tvTimeVideo = root.findViewById(R.id.tvTimeVideo);
        tvRotateLeft90 = root.findViewById(R.id.tvRotateLeft90);
        tvRotateRight90 = root.findViewById(R.id.tvRotateRight90);
        tvRotateVer180 = root.findViewById(R.id.tvRotateVer180);
        tvRotateHor180 = root.findViewById(R.id.tvRotateHor180);
        ivVideoPlay = root.findViewById(R.id.ivVideoPlay);
        mVideoView = root.findViewById(R.id.mVideoView);
    }
}
