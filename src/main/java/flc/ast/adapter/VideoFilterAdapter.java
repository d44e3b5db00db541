/*
 * Binds each FilterBean to a row: its image, a cover whose background is coverColor, and its name,
 * drawn in #FFBE46 when selected and white otherwise. Only convert reads selected, so the owner
 * must change it and have the row bound again for the change to show.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.FilterBean;

import xiaohuli.jianji.shengl.R;

/** Filters: the image with the filter's colour over it and its name, the marked name highlighted. */
public class VideoFilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public VideoFilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterBean item) {
        holder.setImageResource(R.id.ivFilter, item.imageRes);
        holder.setBackgroundColor(R.id.vFilterCover, Color.parseColor(item.coverColor));
        holder.setText(R.id.tvFilterName, item.name);
        holder.setTextColor(R.id.tvFilterName, Color.parseColor(item.selected ? "#FFBE46" : "#FFFFFF"));
    }
}
