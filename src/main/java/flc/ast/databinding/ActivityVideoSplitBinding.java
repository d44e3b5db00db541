/*
 * Looks up the join screen's views by id under the root into one-letter fields; the id each field
 * gets below is its only link to the layout. The ids name four image slots and a delete entry for
 * each, plus three exchange entries. They also name add entries for slots two to four and
 * containers for slots three and four.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_video_split: the player and the four clip slots. */
public class ActivityVideoSplitBinding {

    public final TextView a, b, c, d, e, f, g, h, i, q, r, s, t;
    public final ImageView j, k, l, m, n;
    /**
     * The two slot containers are plain Views, so any layout class passes the cast.
     */
    public final View o, p;
    public final VideoView u;

    public ActivityVideoSplitBinding(View root) {
        a = root.findViewById(R.id.ivSpiltSave);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.ivSplitDelete1);
        d = root.findViewById(R.id.ivSplitDelete2);
        e = root.findViewById(R.id.ivSplitDelete3);
        f = root.findViewById(R.id.ivSplitDelete4);
        g = root.findViewById(R.id.ivSplitExchange1);
        h = root.findViewById(R.id.ivSplitExchange2);
        i = root.findViewById(R.id.ivSplitExchange3);
        j = root.findViewById(R.id.ivSplitImg1);
        k = root.findViewById(R.id.ivSplitImg2);
        l = root.findViewById(R.id.ivSplitImg3);
        m = root.findViewById(R.id.ivSplitImg4);
        n = root.findViewById(R.id.ivVideoPlay);
        o = root.findViewById(R.id.llSplit3);
        p = root.findViewById(R.id.llSplit4);
        q = root.findViewById(R.id.tvSplitAdd2);
        r = root.findViewById(R.id.tvSplitAdd3);
        s = root.findViewById(R.id.tvSplitAdd4);
        t = root.findViewById(R.id.tvTimeVideo);
        u = root.findViewById(R.id.mVideoView);
    }
}
