/*
 * Inflates one item_my_activities_benefit row per element and binds nothing, so each row shows
 * only its layout's static content, whatever the item holds.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;

/**
 * 权益简介列表adapter
 */
public final class MyActivitiesBenefitAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MyActivitiesBenefitAdapter() {
        super(R.layout.item_my_activities_benefit);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
    }

}
