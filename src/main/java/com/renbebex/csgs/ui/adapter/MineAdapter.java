/*
 * Binds the mine-page function list. Item types 0 and 1 each get their own layout, and every row,
 * whatever its type, shows its title on one text view with the item's icon on the left and a grey
 * arrow on the right.
 */
package com.renbebex.csgs.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MineBean;

/**
 * 我的页面功能列表adapter
 */
public final class MineAdapter extends BaseMultiItemQuickAdapter<MineBean, BaseViewHolder> {

    public MineAdapter() {
        super(null);
        // convert binds tv_item_title for both types, so this layout needs that view id too.
        addItemType(0, R.layout.item_mine);

        addItemType(1, R.layout.item_mine_message);

    }

    @Override
    public void convert(BaseViewHolder holder, MineBean item) {
        TextView textView = holder.getView(R.id.tv_item_title);
        textView.setText(item.getTitle());

        // getIcon() is used as a drawable resource id, and 0 leaves the left side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0,
                R.drawable.ic_arrow_right_grey, 0);
    }

}
