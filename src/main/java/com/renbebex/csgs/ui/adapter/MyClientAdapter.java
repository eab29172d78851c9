/*
 * Binds the client list: name with a gender icon, creation date and phone. The status code then
 * sets the status label's text and enabled or selected state, the visit button's text or
 * visibility, and the earnings hint. The constructor registers mbtn_visit for child clicks so the
 * hosting screen can react to the button.
 */
package com.renbebex.csgs.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyClientBean;
import com.renbebex.csgs.data.bean.RuleBean;

import app.core.ApiConfig;

public final class MyClientAdapter extends BaseQuickAdapter<MyClientBean, BaseViewHolder> {

    public MyClientAdapter() {
        super(R.layout.item_my_client);
        addChildClickViewIds(R.id.mbtn_visit);
    }

    @Override
    public void convert(BaseViewHolder holder, MyClientBean t) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(t.getName());
        // Sex 1 shows the male icon and 2 the female icon; any other value passes 0, which leaves
        // no end drawable.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                t.getSex() == 1 ? R.drawable.ic_gender_male :
                        (t.getSex() == 2 ? R.drawable.ic_gender_female : 0)
                , 0);

        holder.setText(R.id.tv_date, t.getCreateTime());
        holder.setText(R.id.tv_phone, t.getPhone());

        TextView tvStatus = holder.getView(R.id.tv_visit_state);
        // 1.未到访，2.已到访，3.已过期，4-成交
        switch (t.getStatus()) {
            case 1: // 未到访
                tvStatus.setText("未到访");
                tvStatus.setEnabled(true);
                // A not-visited label stays enabled but unselected, while the visited and dealt
                // branches set it selected.
                tvStatus.setSelected(false);

                holder.setGone(R.id.mbtn_visit, false);
                holder.setText(R.id.mbtn_visit, "客户到访马上提现");
                holder.setGone(R.id.tv_visit_earn, false);
                // ApiConfig.getRule() may return null, and the hint then reads 最多+0元 instead of
                // failing.
                RuleBean rule = ApiConfig.getRule();
                holder.setText(R.id.tv_visit_earn, "最多+" + (rule == null ? 0 : rule.getCustomVisitMoney()) + "元");
                break;
            case 2: // 已到访
                tvStatus.setText("已到访");
                tvStatus.setEnabled(true);
                tvStatus.setSelected(true);

                holder.setGone(R.id.mbtn_visit, false);
                holder.setText(R.id.mbtn_visit, "客户成交马上提现");
                // After a visit the button asks for the deal, so the visit earnings hint is
                // hidden.
                holder.setGone(R.id.tv_visit_earn, true);
                break;
            case 3: // 已过期
                tvStatus.setText("已过期");
                tvStatus.setEnabled(false);

                holder.setGone(R.id.mbtn_visit, false);
                holder.setText(R.id.mbtn_visit, "一键捡回");
                holder.setGone(R.id.tv_visit_earn, true);
                break;
            case 4: // 已成交
                tvStatus.setText("已成交");
                tvStatus.setEnabled(true);
                tvStatus.setSelected(true);

                // A dealt client has no further action, so the button and the hint are both
                // hidden.
                holder.setGone(R.id.mbtn_visit, true);
                holder.setGone(R.id.tv_visit_earn, true);

                // 不需要显示
                break;
            // Status 0 and unknown codes leave the status label, the button and the hint as they
            // are.
            case 0:
            default:
                break;
        }
    }

}
