/*
 * Drop-down menu adapter that shows each item's title with a check icon and a selected text state
 * taken from the item's own checked flag. It hides the divider under the last row.
 */
package com.renbebex.csgs.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.DropBean;

public class DropSelectAdapter extends ChoiceAdapter<DropBean, BaseViewHolder> {
    public DropSelectAdapter() {
        super(R.layout.item_drop_menu);
    }

    @Override
    public void convert(BaseViewHolder holder, DropBean item) {
        TextView textView = holder.getView(R.id.tv_title_name);
        textView.setText(item.getTitle());
        // Both branches set the icon and the selected state, so a recycled row does not keep
        // another item's check mark.
        if (item.isChecked()) {
            holder.setImageResource(R.id.imv_check_state, R.drawable.select_true);
            textView.setSelected(true);
        } else {
            holder.setImageResource(R.id.imv_check_state, R.drawable.shape_none);
            textView.setSelected(false);
        }
        // Compares with getItemCount() minus one. For example, with 4 rows only position 3 hides
        // its divider.
        if (holder.getAdapterPosition() == (getItemCount() - 1)) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }
    }
}
