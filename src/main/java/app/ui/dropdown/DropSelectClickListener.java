/*
 * Handles taps in the dropdown list as a single selection. It clears the check flag on every item,
 * checks the tapped one, refreshes only the rows that changed, reports the choice through the
 * popup and then closes the popup window.
 */
package app.ui.dropdown;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renbebex.csgs.data.bean.DropBean;
import com.renbebex.csgs.ui.adapter.DropSelectAdapter;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class DropSelectClickListener implements OnItemClickListener {


    public final DropSelectAdapter dropSelectAdapter;
    public final DropdownPopup popup;

    public DropSelectClickListener(DropSelectAdapter dropSelectAdapter, DropdownPopup dropdownPopup) {
        this.dropSelectAdapter = dropSelectAdapter;
        this.popup = dropdownPopup;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
        // index follows each item's adapter position, so only rows that were checked get
        // notifyItemChanged. The negative test catches an overflow of the counter. In
        // DropdownPopup, the field adapter and the popup's adapter are the same instance.
        int index = 0;
        Iterator it = dropSelectAdapter.getData().iterator();
        while(it.hasNext()){
            Object item = it.next();
            int nextIndex = index + 1;
            if(index < 0){
                CollectionsKt.throwIndexOverflow();
            }

            DropBean bean = (DropBean)item;
            if(bean.isCheck()) {
                bean.setCheck(false);
                DropSelectAdapter adapter = DropdownPopup.getDropSelectAdapter(this.popup);
                adapter.notifyItemChanged(index);
            }
            index = nextIndex;
        }

        // When getItem gives null, nothing is checked or reported, but the window still closes.
        DropBean selected = DropdownPopup.getDropSelectAdapter(this.popup).getItem(pos);
        if(selected != null){
            selected.setCheck(true);
            DropSelectAdapter adapter = DropdownPopup.getDropSelectAdapter(this.popup);
            adapter.notifyItemChanged(pos);
            DropdownPopup.onItemSelected(this.popup, pos, selected);
        }
        DropdownWindow window = DropdownPopup.getPopWindow(this.popup);
        window.dismiss();
    }
}
