/*
 * Binds message list rows with the date, title and content, and toggles a red dot marker from the
 * item's read field.
 */
package com.renbebex.csgs.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MessageDetailBean;

public final class MessageDetailAdapter extends BaseQuickAdapter<MessageDetailBean, BaseViewHolder> {
    public MessageDetailAdapter() {
        super(R.layout.item_message_details, null);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageDetailBean item) {
        holder.setText(R.id.message_date, item.getCreateTime());
        holder.setText(R.id.message_title, item.getTitle());
        holder.setText(R.id.message_content, item.getContent());
        View view = holder.getView(R.id.view_red_dot);
        // The dot is visible only when the value is 1. Null or any other value hides it with GONE.
        Integer isRead = item.isRead();
        view.setVisibility(isRead != null && isRead == 1 ? View.VISIBLE : View.GONE);
    }
}
