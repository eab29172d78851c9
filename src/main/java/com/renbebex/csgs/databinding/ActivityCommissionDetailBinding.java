/*
 * Declares the commission detail screen's binding: the included commission binding, the refresh
 * layout and the title view, plus two bindable variables, a WalletViewModel and a ClickHandler.
 * Subclasses supply the setters, which store the value and request a rebind; the getters here
 * return what was last set. The view references are fixed at construction and never change.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.ui.viewmodels.WalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.presenter.ClickHandler;

public abstract class ActivityCommissionDetailBinding extends ViewDataBinding {

    @NonNull
    public final IncludeCommissionBinding includeCommission;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Set through setViewModel (Kotlin's `binding.viewModel = x` calls it: the field is not public).
     */
    @Bindable
    protected WalletViewModel viewModel;

    /**
     * Set through setPresenter; the title view and the included commission layout both send their
     * clicks to it.
     */
    @Bindable
    protected ClickHandler presenter;

    public ActivityCommissionDetailBinding(Object bindingComponent, View root, int localFieldCount, //
            FrameLayout flContainer, //
            IncludeCommissionBinding includeCommission, //
            View includeToolbar, //
            SmartRefreshLayout refreshLayout, //
            TextView titleView) {
        // localFieldCount tells the base class how many observable slots to reserve for LiveData
        // or other observed objects.
        super(bindingComponent, root, localFieldCount);
        this.includeCommission = includeCommission;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    public WalletViewModel getViewModel() {
        return viewModel;
    }

    public ClickHandler getPresenter() {
        return presenter;
    }

    public abstract void setViewModel(@Nullable WalletViewModel data);

    public abstract void setPresenter(@Nullable ClickHandler presenter);
}
