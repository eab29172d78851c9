package app.common.ui;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbebex.csgs.R;

/**
 * BaseQuickAdapter扩展
 */
public final class EmptyViewKt {
    public static final void showEmpty(BaseQuickAdapter<?, ?> adapter) {
        // The adapter is changed only when getData() is empty. Otherwise it is left as is.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.item_empty_info);
        }
    }

    /**
     * Same as showEmpty, but the caller chooses the layout resource.
     */
    public static final void showEmptyWithLayout(BaseQuickAdapter<?, ?> adapter, @LayoutRes int resId) {
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(resId);
        }
    }
}
