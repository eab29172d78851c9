/*
 * Renders client details as a mixed list in which each MyClientDetailShowBean's item type picks
 * its registered layout. convert runs two passes: the first gives every non-Line row its title,
 * and the second, a switch on type, fills the value, label, button text or value colour.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyClientDetailShowBean;
import com.renbebex.csgs.data.bean.MyClientDetailShowBeanKt;

/**
 * 客户详情adapter
 */
public final class MyClientDetailAdapter extends BaseMultiItemQuickAdapter<MyClientDetailShowBean,
        BaseViewHolder> {

    /**
     * Normal and NormalColored share one layout, and Line is a divider with no text. Child clicks
     * come from tv_label and mbtn_title_btn.
     */
    public MyClientDetailAdapter() {
        // null starts the adapter with an empty list, and rows are supplied later through the base
        // adapter.
        super(null);
        addItemType(MyClientDetailShowBeanKt.Normal, R.layout.item_my_client_item_normal);
        addItemType(MyClientDetailShowBeanKt.NormalColored,
                R.layout.item_my_client_item_normal);
        addItemType(MyClientDetailShowBeanKt.NormalLabel,
                R.layout.item_my_client_item_normal_label);
        addItemType(MyClientDetailShowBeanKt.NormalTextLabel,
                R.layout.item_my_client_item_normal_text_label);
        addItemType(MyClientDetailShowBeanKt.Title,
                R.layout.item_my_client_item_title);
        addItemType(MyClientDetailShowBeanKt.TitleButton,
                R.layout.item_my_client_item_title_button);
        addItemType(MyClientDetailShowBeanKt.Line, R.layout.item_my_client_item_line);

        addChildClickViewIds(R.id.tv_label, R.id.mbtn_title_btn);
    }

    @Override
    public void convert(BaseViewHolder holder, MyClientDetailShowBean t) {
        switch (t.getItemType()) {
            case MyClientDetailShowBeanKt.Line:

                break;
            default:

                // A non-null getTitle() is used even when empty. getTitleStr() is used only when
                // getTitle() is null and the string is non-empty; otherwise the title view keeps
                // what it last showed.
                if (t.getTitle() != null)
                    holder.setText(R.id.tv_item_title, t.getTitle());
                else if (!TextUtils.isEmpty(t.getTitleStr()))
                    holder.setText(R.id.tv_item_title, t.getTitleStr());
                break;
        }

        // 赋值 后续根据不同类型赋值
        switch (t.getItemType()) {
            // Title gets only its title here, and Line gets nothing.
            case MyClientDetailShowBeanKt.Normal:
                holder.setText(R.id.tv_value, t.getValue());
                break;
            // With no break, this case falls through to the NormalLabel case, so one bean fills
            // both tv_value and tv_label.
            case MyClientDetailShowBeanKt.NormalTextLabel:
                holder.setText(R.id.tv_value, t.getValue());
                // 继续赋值label
            case MyClientDetailShowBeanKt.NormalLabel:
                holder.setText(R.id.tv_label, t.getLabel());
                break;
            case MyClientDetailShowBeanKt.TitleButton:
                // The title itself was set in the first pass, so only the button caption is set
                // here.
                holder.setText(R.id.mbtn_title_btn, t.getBtnText());
                break;
            case MyClientDetailShowBeanKt.NormalColored:
                holder.setText(R.id.tv_value, t.getValue());
                // Only NormalColored can recolour its value. Without a colour it takes the layout's.
                if (t.getValueColor() != null)
                    holder.setTextColor(R.id.tv_value, t.getValueColor());
                else holder.setTextColor(R.id.tv_value, ContextCompat.getColor(getContext(), R.color.text1));
                break;
        }
    }

}
