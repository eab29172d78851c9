/*
 * Shows each drop-down item's title as a single text row in a bottom sheet list, using a fixed
 * placeholder label when the title is null.
 */
package com.renbebex.csgs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.DropBean;

public final class BottomSheetAdapter<T extends DropBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BottomSheetAdapter() {
        super(R.layout.item_bottom_project, null);
    }

    @Override
    public void convert(BaseViewHolder holder, T t) {
        String title = t.getTitle();
        // A null title is replaced with the placeholder so the row still shows a label.
        if (title == null) title = "未知";
        holder.setText(R.id.tv_item, title);
    }

}
