/*
 * Shows one item_my_contracts row per MyContractBean, binding only the contract title into
 * tv_contract_name, while the rest of the row comes from the layout.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyContractBean;

/**
 * 我的合同列表adapter
 */
public final class MyContractsAdapter extends BaseQuickAdapter<MyContractBean, BaseViewHolder> {
    public MyContractsAdapter() {
        super(R.layout.item_my_contracts);
    }

    @Override
    public void convert(BaseViewHolder holder, MyContractBean t) {
        holder.setText(R.id.tv_contract_name, t.getTitle());
    }
}
