/*
 * Rows of video file paths: Glide loads each path into the row's image view, and the name label
 * shows the file name taken from the path.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xiaohuli.jianji.shengl.R;

/** The device's videos by path: a frame of each and its file name. */
public class SelVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelVideoAdapter() {
        super(R.layout.item_sel_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String path) {
        // The cast requires ivSelVideo to be an ImageView in item_sel_video.
        Glide.with(getContext()).load(path).into((android.widget.ImageView) holder.getView(R.id.ivSelVideo));
        holder.setText(R.id.tvSelVideoName, FileUtils.getFileName(path));
    }
}
