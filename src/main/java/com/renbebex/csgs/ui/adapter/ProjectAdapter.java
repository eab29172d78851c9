/*
 * Binds project list rows: a cover image loaded from a preview URL built from the cover id, the
 * name, the average price with a fallback text, the address, and a reward line shown only when a
 * reward message exists.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ProjectBean;

import app.core.net.api.ApiService;
import app.common.ui.ImageLoader;

/**
 * 楼盘列表adapter
 */
public final class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {


    public ProjectAdapter() {
        super(R.layout.item_project);
    }

    @Override
    public void convert(BaseViewHolder holder, ProjectBean t) {

        ImageView imageView = holder.getView(R.id.imv_cover);
        // The cover id goes through ApiService.client.getFilePreviewUrl, and ic_default_project is
        // passed as the fallback resource.
        ImageLoader.loadImageWithResource(getContext(),
                ApiService.client.getFilePreviewUrl(t.getProjectCoverId()), R.drawable.ic_default_project, imageView);

        holder.setText(R.id.tv_item_title, t.getProjectName());
        // A null or empty price string falls back to the empty_project_price resource text.
        holder.setText(R.id.tv_item_date,
                TextUtils.isEmpty(t.getAveragePriceStr()) ?
                        getContext().getString(R.string.empty_project_price) : t.getAveragePriceStr())
        ;
        holder.setText(R.id.tv_item_address, t.getProjectAddress());
        // Both branches set the reward value and its label together, so a recycled row never shows
        // the label without a value or keeps a stale reward.
        if (TextUtils.isEmpty(t.getProjectDealMoneyMsg())) {
            holder.setGone(R.id.tv_item_project_reward, true);
            holder.setGone(R.id.tv_item_project_reward_label, true);
        } else {
            holder.setGone(R.id.tv_item_project_reward, false);
            holder.setText(R.id.tv_item_project_reward, t.getProjectDealMoneyMsg());
            holder.setGone(R.id.tv_item_project_reward_label, false);
        }

    }

}
