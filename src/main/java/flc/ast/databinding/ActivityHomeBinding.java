/*
 * Looks up the six home entries by id under the root view. BaseAc builds this class by reflection
 * through its public View constructor, so that signature must stay. A missing id leaves its field
 * null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import xiaohuli.jianji.shengl.R;

/** The views of activity_home: one entry per tool. */
public class ActivityHomeBinding {

    public final TextView tvHomeEdit, tvHomeFormat, tvHomeAvi, tvHomeRotate, tvHomeSplit, tvHomeRec;

    public ActivityHomeBinding(View root) {
        tvHomeEdit = root.findViewById(R.id.tvHomeEdit);
        tvHomeFormat = root.findViewById(R.id.tvHomeFormat);
        tvHomeAvi = root.findViewById(R.id.tvHomeAvi);
        tvHomeRotate = root.findViewById(R.id.tvHomeRotate);
        tvHomeSplit = root.findViewById(R.id.tvHomeSplit);
        tvHomeRec = root.findViewById(R.id.tvHomeRec);
    }
}
