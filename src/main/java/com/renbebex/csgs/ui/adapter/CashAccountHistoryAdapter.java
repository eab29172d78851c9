/*
 * Fills each saved payout account row with the account holder name, the bank type and the content
 * field, one text view each. Every field falls back to the same placeholder label when null, so a
 * partly filled record still renders all three lines.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashAccountHistoryBean;

public final class CashAccountHistoryAdapter extends BaseQuickAdapter<CashAccountHistoryBean, BaseViewHolder> {
    public CashAccountHistoryAdapter() {
        super(R.layout.item_cash_acount_history, null);
    }

    @Override
    public void convert(BaseViewHolder holder, CashAccountHistoryBean item) {
        // Each of the three fields is checked on its own, so one missing value does not blank the
        // others.
        String userName = item.getUserName();
        if (userName == null) userName = "未知";
        holder.setText(R.id.tv_receiver_name, userName);

        String bankType = item.getBankType();
        if (bankType == null) bankType = "未知";
        holder.setText(R.id.tv_receiver_bank, bankType);

        String content = item.getContent();
        if (content == null) content = "未知";
        holder.setText(R.id.tv_receiver_account, content);
    }
}
