/*
 * Binds client activity records. Type and remark go straight to their views, and the creation time
 * first goes through formatTimeText.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyClientDynamicBean;

public final class MyClientDynamicAdapter extends BaseQuickAdapter<MyClientDynamicBean, BaseViewHolder> {
    public MyClientDynamicAdapter() {
        super(R.layout.item_my_client_dynamic);
    }

    @Override
    public void convert(BaseViewHolder holder, MyClientDynamicBean t) {
        holder.setText(R.id.tv_date, formatTimeText(t.getCreateTime()));
        holder.setText(R.id.tv_visit_type, t.getType());
        holder.setText(R.id.tv_visit_content, t.getRemark());
    }

    /**
     * Turns every space into a newline to split the date from the time, so "day time" becomes
     * "day\ntime"; null or empty input gives an empty string.
     */
    public final String formatTimeText(String timeText) {
        if (TextUtils.isEmpty(timeText))
            return "";
        String formatted = timeText;
        if (formatted.contains(" "))
            formatted = formatted.replace(" ", "\n");
        return formatted;
    }
}
