/*
 * Renders withdrawal history. Each CashHistoryBean's status code picks a status label and an
 * explanatory line, then the type, amount, apply time and both texts are written onto the row.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashHistoryBean;

/**
 * 我的现金列表adapter
 */
public final class MyCashAdapter extends BaseQuickAdapter<CashHistoryBean, BaseViewHolder> {


    public MyCashAdapter() {
        super(R.layout.item_my_cash);
    }

    @Override
    public void convert(BaseViewHolder holder, CashHistoryBean t) {
        String statusText;
        String friendlyText;
        boolean hideFriendlyText = false;

        // [提现审核状态 0待审核2已拒绝1已通过3已领取4已过期]

        switch (t.getStatus()) {
            // Unknown status codes are handled as pending, so statusText and friendlyText are
            // assigned on every path before use.
            case 0:
            default:
                statusText = "待审核";
                friendlyText = getContext().getString(R.string.cash_friendly_show);
                break;
            case 1:
                statusText = "已通过";
                // An approved row puts the pickup time and the address on two lines, and a null
                // value prints as "null" through string concatenation.
                friendlyText = "领取时间：" + t.getReceiveStartTime()
                        + "\n领取地点：" + t.getReceiveAddress();
                break;
            case 2:
                statusText = "已拒绝";
                friendlyText = "很抱歉~您的提现未通过";
                break;
            case 3:
                statusText = "已领取";
                friendlyText = "";
                // Only status 3 hides tv_friendly_show, and every other branch shows it again,
                // which resets a recycled row.
                hideFriendlyText = true;
                break;
            case 4:
                statusText = "已过期";
                friendlyText = "领取时间已过，请重新发起提现";
                break;
        }

        // Type 0 is labelled a commission withdrawal and any other type a gold withdrawal; type 1
        // with money 50 gives 金币提现50元.
        holder.setText(R.id.tv_item_title, (t.getType() == 0 ? "佣金提现" : "金币提现") + t.getMoney() + "元");
        holder.setGone(R.id.tv_friendly_show, hideFriendlyText);
        holder.setText(R.id.tv_friendly_show, friendlyText);
        holder.setText(R.id.tv_date, t.getApplyTime());
        holder.setText(R.id.tv_status, statusText);
    }

}
