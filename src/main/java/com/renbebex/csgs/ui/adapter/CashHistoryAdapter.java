/*
 * Renders withdrawal history rows with a channel name derived from the second transfer type, the
 * apply time, an amount and a status label. The record's type decides whether the amount comes
 * from the money field or the gold coin field. setStatusView turns the status into a success or
 * failure label.
 */
package com.renbebex.csgs.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashHistoryBean;

public final class CashHistoryAdapter extends BaseQuickAdapter<CashHistoryBean, BaseViewHolder> {
    public CashHistoryAdapter() {
        super(R.layout.item_cash_history, null);
    }

    @Override
    public void convert(BaseViewHolder holder, CashHistoryBean item) {
        String transTypeName = getTransTypeName(item.getTransCashType2());
        holder.setText(R.id.tv_cash_type, transTypeName);
        holder.setText(R.id.tv_cash_date, item.getApplyTime());
        int amount = 0;
        // Type 0 shows money and type 1 shows gold coins. Any other type leaves the amount text
        // view unchanged.
        int type = item.getType();
        if (type == 0) {
            amount = item.getMoney();
            holder.setText(R.id.tv_cash_amount, String.valueOf(amount));
        } else if (type == 1) {
            amount = item.getGoldCoin();
            holder.setText(R.id.tv_cash_amount, String.valueOf(amount));
        }

        TextView textView = holder.getView(R.id.tv_cash_state);
        setStatusView(item.getStatus(), textView);
    }

    /**
     * Only status 3 counts as success: it sets the success label and enables the view. Every other
     * status, for example 1, shows the failure label and disables the view.
     */
    public final void setStatusView(int status, TextView textView) {
        boolean succeeded = false;
        if (status != 3) {
            textView.setText("提现失败");
        } else {
            textView.setText("提现成功");
            succeeded = true;
        }
        textView.setEnabled(succeeded);
    }

    /**
     * Maps 1, 2 and 3 to the three channel-specific withdrawal labels. Null or any other value,
     * for example 5, keeps the generic withdrawal label.
     */
    public final String getTransTypeName(Integer transCashType) {
        String cashName = "提现";
        if (transCashType == null) {
            return cashName;
        }
        int value = transCashType.intValue();
        if (value != 1) {
            if (value != 2) {
                if (value == 3) {
                    cashName = "银行卡提现";
                }
            } else {
                cashName = "支付宝提现";
            }
        } else {
            cashName = "微信提现";
        }
        return cashName;
    }
}
