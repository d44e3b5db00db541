package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.d;

import xiaohuli.jianji.shengl.R;

/** Filters: the image with the filter's colour over it and its name, the marked name highlighted. */
public class VideoFilterAdapter extends BaseQuickAdapter<d, BaseViewHolder> {

    public VideoFilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, d item) {
        holder.setImageResource(R.id.ivFilter, item.a);
        holder.setBackgroundColor(R.id.vFilterCover, Color.parseColor(item.d));
        holder.setText(R.id.tvFilterName, item.c);
        holder.setTextColor(R.id.tvFilterName, Color.parseColor(item.e ? "#FFBE46" : "#FFFFFF"));
    }
}
