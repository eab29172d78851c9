/*
 * Binds discount activity rows: the cover image, the name, the remaining seats, a participation
 * condition that getConditionText builds from pay type, gold and money, and the end time. The
 * ll_empty view is shown only when no seats remain.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ActivityBean;

import app.core.net.api.ApiService;
import app.common.ui.ImageLoader;

/**
 * 特惠折扣列表
 */
public final class UnlimitedDiscountAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public UnlimitedDiscountAdapter() {
        super(R.layout.item_unlimited_discount);
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityBean t) {
        // The cover id goes through getFilePreviewUrl, and the default placeholder fills both drawable
        // arguments.
        ImageLoader.loadImageWithTransformNoListener(getContext(), ApiService.client.getFilePreviewUrl(t.getCoverImageId()),
                ImageLoader.defaultPlaceholder, ImageLoader.defaultPlaceholder,
                2, holder.getView(R.id.imv_activity_cover));

        holder.setText(R.id.tv_activity_name, t.getName());
        // String.format with %s prints a null value as "null".
        holder.setText(R.id.tv_remain_count, String.format("剩余席位：%s", t.getRemainingNum()));
        holder.setText(R.id.tv_condition, String.format("参与条件：%s", getConditionText(t)));
        holder.setText(R.id.tv_end_time, String.format("结束时间：%s", t.getEndTime()));

        // A count of zero shows ll_empty and any other count hides it, so each bind sets the
        // view's visibility.
        if (t.getRemainingNum() == 0)
            holder.setGone(R.id.ll_empty, false);
        else
            holder.setGone(R.id.ll_empty, true);
    }

    /**
     * Pay type 1 means gold only, 2 cash only and 3 both; null or any other code gives 暂无数据. In
     * types 2 and 3 missing money or gold prints as 0, so type 3 with gold 100 and no money gives
     * 100金币+¥0.
     */
    public final String getConditionText(ActivityBean t) {
        Integer payType = t.getPayType();
        // payType is checked for null before each comparison because unboxing a null Integer
        // throws.
        if (payType != null && (payType == 1)) {
            // 金币
            return t.getGold() + "金币";
        } else if (payType != null && (payType == 2)) {
            // 现金
            return "¥" + (t.getMoney() == null ? (Number) 0 : t.getMoney());
        } else if (payType != null && (payType == 3)) {
            // 金币 + 现金
            return (t.getGold() == null ? (Number) 0 : t.getGold()) + "金币+¥" + (t.getMoney() == null ? (Number) 0 : t.getMoney());
        } else {
            return "暂无数据";
        }
    }
}
