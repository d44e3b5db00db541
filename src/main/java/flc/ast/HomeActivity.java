/*
 * The start screen with six tool entries. Tapping the recording entry opens VideoRecActivity
 * directly. Every other entry first stores its tool in the static SelVideoActivity.kind and then
 * opens the video picker. The picker reads that field when a video is picked, so the field must be
 * set before startActivity.
 */
package flc.ast;

import android.view.View;

import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoRecActivity;
import flc.ast.databinding.ActivityHomeBinding;

import xiaohuli.jianji.shengl.R;

/**
 * The start screen, one entry per tool. Each entry but recording picks a video first, telling the
 * picker which tool it is for.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // Passing this routes each tap through BaseAc.onClick into onClickCallback below.
        mDataBinding.tvHomeEdit.setOnClickListener(this);
        mDataBinding.tvHomeFormat.setOnClickListener(this);
        mDataBinding.tvHomeAvi.setOnClickListener(this);
        mDataBinding.tvHomeRotate.setOnClickListener(this);
        mDataBinding.tvHomeSplit.setOnClickListener(this);
        mDataBinding.tvHomeRec.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvHomeRec) {
            startActivity(VideoRecActivity.class);
            return;
        }
        // A tap whose id matches none of these branches leaves kind as it was and still opens the
        // picker.
        if (id == R.id.tvHomeEdit) {
            SelVideoActivity.kind = SelVideoActivity.KIND_EDIT;
        } else if (id == R.id.tvHomeFormat) {
            SelVideoActivity.kind = SelVideoActivity.KIND_FORMAT;
        } else if (id == R.id.tvHomeAvi) {
            SelVideoActivity.kind = SelVideoActivity.KIND_AVI;
        } else if (id == R.id.tvHomeRotate) {
            SelVideoActivity.kind = SelVideoActivity.KIND_ROTATE;
        } else if (id == R.id.tvHomeSplit) {
            SelVideoActivity.kind = SelVideoActivity.KIND_SPLIT;
        }
        startActivity(SelVideoActivity.class);
    }
}
