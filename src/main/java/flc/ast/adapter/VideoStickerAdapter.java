package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.c;

import xiaohuli.jianji.shengl.R;

/** Stickers, the marked one on a highlighted ground. */
public class VideoStickerAdapter extends BaseQuickAdapter<c, BaseViewHolder> {

    public VideoStickerAdapter() {
        super(R.layout.item_sticker);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, c item) {
        holder.setImageResource(R.id.ivSticker, item.a);
        holder.setBackgroundColor(R.id.ivSticker, item.b ? Color.parseColor("#FFBE46") : Color.TRANSPARENT);
    }
}
