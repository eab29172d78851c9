/*
 * Binds online activity events. The start time is split onto two lines, the title is built as 线上.
 * plus the share-type name plus the source in parentheses, and the content goes straight to
 * tv_event_info.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.OnlineClientDynamicBean;

/**
 * 线上动态adapter
 */
public final class OnlineClientDynamicAdapter extends BaseQuickAdapter<OnlineClientDynamicBean, BaseViewHolder> {
    public OnlineClientDynamicAdapter() {
        super(R.layout.item_online_client_dynamic);
    }

    @Override
    public void convert(BaseViewHolder holder, OnlineClientDynamicBean t) {
        holder.setText(R.id.tv_event_time, formatStartTime(t.getStartTime()));
        // 文章-楼盘
        // 线上.文章/楼盘(来源)
        holder.setText(R.id.tv_event_title, "线上." + getShareTypeName(t.getShareType()) + "(" + t.getSource() + ")");
        holder.setText(R.id.tv_event_info, t.getContent());
    }

    /**
     * Share type 1 maps to 文章 and 2 to 楼盘. Null gives 未知, and any other code gives an empty
     * string, so that title reads 线上.(source).
     */
    public final String getShareTypeName(Integer shareType) {
        if (shareType == null)
            return "未知";
        if (shareType == 1)
            return "文章";
        else if (shareType == 2)
            return "楼盘";
        return "";
    }

    /**
     * Splits date from time the same way as the client dynamic adapter: every space becomes a line
     * break, and null or empty input gives "".
     */
    public final String formatStartTime(String startTime){
        if (TextUtils.isEmpty(startTime))
            return "";
        String t = startTime;
        if (t.contains(" "))
            t = t.replace(" ", "\n");
        return t;
    }

}
