/*
 * Binds team broker rows. Name and phone are filled into format string resources, and the two
 * reward figures go through DecimalUtils.formatDecimal before the gold-coin or yuan unit is
 * appended.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyTeamBean;

import app.common.ui.DecimalUtils;

/**
 * 我的团队经纪人列表adapter
 */
public final class MyTeamAdapter extends BaseQuickAdapter<MyTeamBean, BaseViewHolder> {


    public MyTeamAdapter() {
        super(R.layout.item_my_team);
    }

    @Override
    public void convert(BaseViewHolder holder, MyTeamBean t) {
        // Each string resource receives the raw name or phone as its single format argument.
        holder.setText(R.id.tv_name, getContext().getString(R.string.my_broker_name, t.getName()));
        holder.setText(R.id.tv_phone, getContext().getString(R.string.my_broker_phone, t.getPhone()));
        // tv_benefit shows the registration reward in gold coins, and tv_client_benefit shows the
        // deal reward in yuan.
        holder.setText(R.id.tv_benefit, DecimalUtils.formatDecimal(t.getRecommendRegisterGold()) + "金币");
        holder.setText(R.id.tv_client_benefit, DecimalUtils.formatDecimal(t.getRecommendDealRmb()) + "元");
    }

}
