package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyClientDetailShowBean;

/**
 * 客户详情adapter
 */
public final class MyClientDetailAdapter extends BaseMultiItemQuickAdapter<MyClientDetailShowBean,
        BaseViewHolder> {

    /**
     * Types 0 and 1 share one layout, and type 6 is a divider with no text. Child clicks come from
     * tv_label and mbtn_title_btn.
     */
    public MyClientDetailAdapter() {
        super(null);
        addItemType(0, R.layout.item_my_client_item_normal);
        addItemType(1,
                R.layout.item_my_client_item_normal);
        addItemType(2,
                R.layout.item_my_client_item_normal_label);
        addItemType(3,
                R.layout.item_my_client_item_normal_text_label);
        addItemType(4,
                R.layout.item_my_client_item_title);
        addItemType(5,
                R.layout.item_my_client_item_title_button);
        addItemType(6, R.layout.item_my_client_item_line);

        addChildClickViewIds(R.id.tv_label, R.id.mbtn_title_btn);
    }

    @Override
    public void convert(BaseViewHolder holder, MyClientDetailShowBean t) {
        // Every type except the divider gets a title. A non-null title wins over titleStr, and an
        // empty titleStr leaves the view unchanged.
        switch (t.getItemType()) {
            case 6:

                break;
            default:

                if (t.getTitle() != null)
                    holder.setText(R.id.tv_item_title, t.getTitle());
                else if (!TextUtils.isEmpty(t.getTitleStr()))
                    holder.setText(R.id.tv_item_title, t.getTitleStr());
                break;
        }

        // 赋值 后续根据不同类型赋值
        switch (t.getItemType()) {
            // Type 4 gets only its title here, and type 6 gets nothing.
            case 0:
                holder.setText(R.id.tv_value, t.getValue());
                break;
            case 3:
                holder.setText(R.id.tv_value, t.getValue());
                // 继续赋值label
            case 2:
                holder.setText(R.id.tv_label, t.getLabel());
                break;
            case 5:
                holder.setText(R.id.mbtn_title_btn, t.getBtnText());
                break;
            case 1:
                holder.setText(R.id.tv_value, t.getValue());
                // Only type 1 can recolour its value. Without a colour it takes the layout's.
                if (t.getValueColor() != null)
                    holder.setTextColor(R.id.tv_value, t.getValueColor());
                else holder.setTextColor(R.id.tv_value, ContextCompat.getColor(getContext(), R.color.text1));
                break;
        }
    }

}
