/*
 * Shows each helper record with a portrait, nickname and phone from its attached profile info. It
 * also shows the amount the helper contributed, after a fixed label.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.Record;
import com.renbebex.csgs.data.bean.WXInfo;

import app.common.ui.ImageLoader;

public final class HelpRedPocketAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {
    public HelpRedPocketAdapter() {
        super(R.layout.item_help_red_pocket, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Record item) {
        ShapeableImageView shapeableImageView = holder.getView(R.id.simv_portrait);
        WXInfo wxInfo = item.getWxInfo();
        // Without profile info the portrait and the name and phone texts are not touched, so a
        // recycled row keeps what it showed before. The amount line is set either way.
        if (null != wxInfo ) {
            ImageLoader.loadImage(this.getContext(), wxInfo.getHeadImgUrl(), R.drawable.ic_default_portrait, shapeableImageView);
            holder.setText(R.id.tv_name, wxInfo.getNickName());
            holder.setText(R.id.tv_phone, wxInfo.getPhone());
        }

        holder.setText(R.id.tv_money, "助力" + item.getMoney());
    }

}
