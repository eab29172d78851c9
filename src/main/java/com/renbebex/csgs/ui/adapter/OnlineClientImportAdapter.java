package com.renbebex.csgs.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.data.bean.WXInfo;

import app.common.ui.ImageLoader;

/**
 * Binds the same fields as OnlineClientAdapter but inflates item_online_client_import.
 */
public final class OnlineClientImportAdapter extends BaseQuickAdapter<OnlineClientBean, BaseViewHolder> {

    public OnlineClientImportAdapter() {
        super(R.layout.item_online_client_import);
    }

    @Override
    public void convert(BaseViewHolder holder, OnlineClientBean t) {
        WXInfo wxInfo = t.getWxInfo();
        // Without WXInfo the portrait, name and phone are cleared, and date, visit type and count
        // are still bound.
        if (wxInfo != null) {
            ImageView imageView = holder.getView(R.id.imv_portrait);
            ImageLoader.loadImage(getContext(), wxInfo.getHeadImgUrl(), R.drawable.ic_default_portrait, imageView);
            holder.setText(R.id.tv_name, wxInfo.getNickName());
            holder.setText(R.id.tv_phone, wxInfo.getPhone());
        } else {
            // A null address shows the placeholder and drops the earlier load into this view.
            ImageLoader.loadImage(getContext(), null, R.drawable.ic_default_portrait, holder.getView(R.id.imv_portrait));
            holder.setText(R.id.tv_name, "");
            holder.setText(R.id.tv_phone, "");
        }

        holder.setText(R.id.tv_date, t.getLastVisitTime());
        holder.setText(R.id.tv_recent_visit, "最近访问：" + t.getVisitType());
        holder.setText(R.id.tv_visit_count, t.getTotalNum() + "次");

    }

}
