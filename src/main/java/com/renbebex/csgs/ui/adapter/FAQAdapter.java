/*
 * Lists frequently asked question entries and binds only each entry's title text into the row
 * layout.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.FAQBean;

public final class FAQAdapter extends BaseQuickAdapter<FAQBean, BaseViewHolder> {
    public FAQAdapter() {
        super(R.layout.item_faq, null);
    }

    @Override
    public void convert(BaseViewHolder holder, FAQBean item) {
        holder.setText(R.id.tv_title_name, item.getTitle());
    }
}
