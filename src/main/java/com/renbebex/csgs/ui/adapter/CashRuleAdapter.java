/*
 * Shows a list of plain rule strings, one per row in the cash rule layout. The no-argument
 * constructor starts with no data, which can be set later.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;

import java.util.List;

public final class CashRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The list is handed to the base adapter as its backing data.
     */
    public CashRuleAdapter(final List<String> data) {
        super(R.layout.item_cash_rule, data);
    }

    public CashRuleAdapter() {
        this(null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_item_content, item);
    }
}
