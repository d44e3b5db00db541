/*
 * Binds each StickerBean to its drawable and paints the image's background #FFBE46 when selected
 * and transparent otherwise. Only convert reads selected, so a change shows only after the row is
 * bound again.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.StickerBean;

import xiaohuli.jianji.shengl.R;

/** Stickers, the marked one on a highlighted ground. */
public class VideoStickerAdapter extends BaseQuickAdapter<StickerBean, BaseViewHolder> {

    public VideoStickerAdapter() {
        super(R.layout.item_sticker);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StickerBean item) {
        holder.setImageResource(R.id.ivSticker, item.imageRes);
        holder.setBackgroundColor(R.id.ivSticker, item.selected ? Color.parseColor("#FFBE46") : Color.TRANSPARENT);
    }
}
