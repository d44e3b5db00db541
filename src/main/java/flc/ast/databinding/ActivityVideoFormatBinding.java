/*
 * Holds the format screen's back and save buttons and its time label. It also holds the five
 * format entries, plus a text for the AVI one, the play icon, the player and a container. BaseAc's
 * reflective construction passes the root, and each view is found by id under it.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_video_format. */
public class ActivityVideoFormatBinding {

    public final TextView ivBack, ivFormatSave, tvTimeVideo, tvFormatMp4, tvFormatMkv, tvFormatAvi, tvFormat3gp, tvFormatMov, tvFormatAviText;
    public final ImageView ivVideoPlay;
    public final VideoView mVideoView;
    /**
     * rvFormat is kept as a plain View, so any view class in the layout satisfies the cast.
     */
    public final View rvFormat;

    public ActivityVideoFormatBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivFormatSave = root.findViewById(R.id.ivFormatSave);
        tvTimeVideo = root.findViewById(R.id.tvTimeVideo);
        tvFormatMp4 = root.findViewById(R.id.tvFormatMp4);
        tvFormatMkv = root.findViewById(R.id.tvFormatMkv);
        tvFormatAvi = root.findViewById(R.id.tvFormatAvi);
        tvFormat3gp = root.findViewById(R.id.tvFormat3gp);
        tvFormatMov = root.findViewById(R.id.tvFormatMov);
        tvFormatAviText = root.findViewById(R.id.tvFormatAviText);
        ivVideoPlay = root.findViewById(R.id.ivVideoPlay);
        mVideoView = root.findViewById(R.id.mVideoView);
        rvFormat = root.findViewById(R.id.rvFormat);
    }
}
