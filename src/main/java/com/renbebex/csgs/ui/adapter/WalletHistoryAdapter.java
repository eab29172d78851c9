/*
 * Binds each wallet history bean into an item_wallet_history row: its info text, its creation time
 * and a signed amount. The field the amount comes from depends on the mode fixed at construction.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.WalletHistoryBean;

/**
 * Wallet history rows. Mode 1 shows the commission money, mode 2 the gold coins; addOrSub 1 is
 * income (+), any other value a spend (-).
 */
public final class WalletHistoryAdapter extends BaseQuickAdapter<WalletHistoryBean, BaseViewHolder> {
    public final int mode;

    public WalletHistoryAdapter(int mode) {
        // Null data starts the adapter empty; rows come from the adapter's later list calls.
        super(R.layout.item_wallet_history, null);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, WalletHistoryBean item) {
        holder.setText(R.id.tv_history_info, item.getSimpleInfo());
        holder.setText(R.id.tv_history_date, item.getCreateTime());
        // Any mode other than 1, not only 2, reads the gold coin field.
        String amount = mode == 1 ? item.getMoney() : item.getGoldCoin();
        // The sign is put in front of the text as it is: with money "5.00", addOrSub 1 shows
        // "+5.00" and 0 shows "-5.00".
        holder.setText(R.id.tv_history_amount, (item.getAddOrSub() == 1 ? "+" : "-") + amount);
    }
}
