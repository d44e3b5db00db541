/*
 * Holds the preview screen's back and save buttons, time label, play icon and player, found by id
 * under the root that BaseAc passes in. Each lookup is cast to its field's type, so a different
 * view class in the layout makes construction fail.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_rec_preview. */
public class ActivityRecPreviewBinding {

    public final TextView ivBack, ivPreviewSave, tvTimeVideo;
    public final ImageView ivVideoPlay;
    public final VideoView mVideoView;

    public ActivityRecPreviewBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivPreviewSave = root.findViewById(R.id.ivPreviewSave);
        tvTimeVideo = root.findViewById(R.id.tvTimeVideo);
        ivVideoPlay = root.findViewById(R.id.ivVideoPlay);
        mVideoView = root.findViewById(R.id.mVideoView);
    }
}
