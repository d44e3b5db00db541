/*
 * Holds the picker's back button, empty hint and list, found by id under the root view; BaseAc
 * constructs it by reflection through the View constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_sel_video. */
public class ActivitySelVideoBinding {

    public final TextView ivBack, tvSelVideoEmpty;
    public final RecyclerView rvSelVideo;

    public ActivitySelVideoBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        tvSelVideoEmpty = root.findViewById(R.id.tvSelVideoEmpty);
        rvSelVideo = root.findViewById(R.id.rvSelVideo);
    }
}
