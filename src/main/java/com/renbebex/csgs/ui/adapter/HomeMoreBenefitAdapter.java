/*
 * Lists extra benefit tasks, each with an icon resource, a title, a description and an optional
 * benefit text. Taps on the accomplish button go to the child click listener.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.HomeMoreBenefitBean;

public final class HomeMoreBenefitAdapter extends BaseQuickAdapter<HomeMoreBenefitBean, BaseViewHolder>{


    public HomeMoreBenefitAdapter() {
      super(R.layout.item_home_more_benefit, null);
     addChildClickViewIds(R.id.mbtn_accomplish);
   }


    @Override
    public void convert(BaseViewHolder holder, HomeMoreBenefitBean item) {
       holder.setImageResource(R.id.imv_type, item.getIcon());
        holder.setText(R.id.tv_type_title, item.getTitle());
       holder.setText(R.id.tv_type_describe, item.getDescription());
        // TextUtils.isEmpty treats null and the empty string alike, so either one hides the
        // benefit view. Otherwise the view is shown again, which undoes a hide left on a recycled
        // row.
        if (TextUtils.isEmpty(item.getBenefit())) {
           holder.setGone(R.id.tv_benefit, true);
        } else {
            holder.setGone(R.id.tv_benefit, false);
           holder.setText(R.id.tv_benefit, item.getBenefit());
        }


    }

}
