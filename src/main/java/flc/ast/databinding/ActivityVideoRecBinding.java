/*
 * Holds the recording screen's back, reversal and start controls, the time label and the
 * CameraView, found by id under the root. The CameraView field needs that library's view in the
 * layout for the cast to hold.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_video_rec. */
public class ActivityVideoRecBinding {

    public final TextView ivBack, ivVideoRecReversal, tvRecordTime;
    public final ImageView ivVideoRecStart;
    public final CameraView cameraView;

    public ActivityVideoRecBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivVideoRecReversal = root.findViewById(R.id.ivVideoRecReversal);
        tvRecordTime = root.findViewById(R.id.tvRecordTime);
        ivVideoRecStart = root.findViewById(R.id.ivVideoRecStart);
        cameraView = root.findViewById(R.id.cameraView);
    }
}
