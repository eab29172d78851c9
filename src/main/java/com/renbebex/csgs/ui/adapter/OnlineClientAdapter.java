package com.renbebex.csgs.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.data.bean.WXInfo;

import app.common.ui.ImageLoader;

public final class OnlineClientAdapter extends BaseQuickAdapter<OnlineClientBean, BaseViewHolder> {

    public OnlineClientAdapter() {
        super(R.layout.item_online_client);
    }

    @Override
    public void convert(BaseViewHolder holder, OnlineClientBean t) {
        WXInfo wxInfo = t.getWxInfo();
        // Portrait, name and phone come only from WXInfo. When it is null, a recycled row is
        // cleared of the client it showed before.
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
        // The count is shown with a suffix, e.g. "3次". The date and visit fields are set whether
        // or not WXInfo is present.
        holder.setText(R.id.tv_visit_count, t.getTotalNum() + "次");

    }

}
