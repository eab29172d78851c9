/*
 * Shows a full-screen, transparent dropdown list below an anchor view and turns taps into
 * SelectCallback events. The constructor runs initView before setData, because setData writes to
 * the adapter that initView creates. DropSelectClickListener reaches the adapter, the window and
 * notifySelected through the static accessors. show rotates an optional arrow view to -180
 * degrees, and dismissal rotates it back.
 */
package app.ui.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.DropBean;
import com.renbebex.csgs.ui.adapter.DropSelectAdapter;

import java.util.List;

public final class DropdownPopup {

    public Context context;//上下文
    public View anchorView;//跟随View
    public View arrowView;//箭头View
    public List<DropBean> dataList;//数据
    public DropSelectAdapter dropSelectAdapter;//适配器
    public DropdownWindow popWindow;
    public SelectCallback selectCallback;

    public DropdownPopup(Context context){
        // This form has no data and no anchor. Call setAnchor before show, because show does
        // nothing without an anchor.
        this(context, null, null, null);
    }


    public DropdownPopup(Context context, List<DropBean> list, View view, View arrowView) {
        this.context = context;
        this.anchorView = view;
        this.arrowView = arrowView;

        initView();
        setData(list);
    }

    public static final DropSelectAdapter getDropSelectAdapter(DropdownPopup popup) {
        return popup.dropSelectAdapter;
    }

    public static final DropdownWindow getPopWindow(DropdownPopup popup) {
        return popup.popWindow;
    }

    public static final void onItemSelected(DropdownPopup popup, int pos, DropBean item) {
        popup.notifySelected(pos, item);
    }

    public final void initView() {
        // 1.加载布局
        View view = LayoutInflater.from(this.context).inflate(R.layout.popup_sort_view, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        FrameLayout frameClose = view.findViewById(R.id.frame_close);

        // 3.给RecyclerView设置Adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The lambda reads popWindow only when tapped, which is after the assignment below.
        frameClose.setOnClickListener(v -> popWindow.dismiss());

        DropSelectAdapter dropSelectAdapter = new DropSelectAdapter();
        dropSelectAdapter.setOnItemClickListener(new DropSelectClickListener(dropSelectAdapter, this));

        this.dropSelectAdapter = dropSelectAdapter;

        recyclerView.setAdapter(dropSelectAdapter);


        // 2.创建PopupWindow对象，指定宽度和高度
        this.popWindow = new DropdownWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable window receives key events such as back, and outside touches can dismiss it.
        this.popWindow.setFocusable(true);
        // 设置背景颜色
        this.popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popWindow.setOutsideTouchable(true);

        // Every dismissal, whether by item tap, close frame or outside touch, resets the arrow and
        // then calls dismissListener. That is a public field with no setter, so callers assign it
        // directly.
        this.popWindow.setOnDismissListener(() -> {
            View arrow = DropdownPopup.this.getArrowView();
            if (arrow != null) {
                ViewPropertyAnimator animator = arrow.animate();
                if (animator != null)
                    animator.rotation(0);
            }

            PopupWindow.OnDismissListener listener = DropdownPopup.this.getDismissListener();
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // dataList is not yet set when the constructor reaches this line, so the real list arrives
        // through the setData call that follows.
        this.dropSelectAdapter.setList(dataList);
    }

    public final void setData(List<DropBean>  list){
        this.dataList = list;
        dropSelectAdapter.setList(list);
    }

    public final void show(){
        // The arrow rotates only when the window is actually shown.
        if(anchorView != null) {
            popWindow.showAsDropDown(anchorView);
            if(arrowView != null){
                ViewPropertyAnimator animator = arrowView.animate();
                if (animator != null) {
                    animator.rotation(-180);
                }
            }
        }
    }

    public final void setSelectCallback(SelectCallback callback) {
        this.selectCallback = callback;
    }

    public final void notifySelected(int pos, DropBean item){
        // Only the position, title and type reach the callback. With no callback the selection is
        // dropped, though the item stays checked.
        String value = item.getTitle();
        if(this.selectCallback != null){
            this.selectCallback.onItemSelected(pos, value, item.getType());
        }
    }

    public final void setAnchor(View anchor, View arrow) {
        this.anchorView = anchor;
        this.arrowView = arrow;
    }

    public PopupWindow.OnDismissListener dismissListener;

    public final PopupWindow.OnDismissListener getDismissListener(){
        return this.dismissListener;
    }


    public final View getArrowView() {
        return this.arrowView;
    }

}
