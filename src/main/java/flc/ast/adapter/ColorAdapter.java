package flc.ast.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ColorBean;

import xiaohuli.jianji.shengl.R;

/** Colour swatches with a frame round the marked one. */
public class ColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    /** True shows square swatches (background colours), false round ones (text colours). */
    public boolean square;

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ColorBean item) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(square ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(item.color));
        if (item.selected) swatch.setStroke(6, Color.parseColor("#FFBE46"));
        holder.getView(R.id.vColor).setBackground(swatch);
    }
}
