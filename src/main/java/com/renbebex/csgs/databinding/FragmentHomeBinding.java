package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renbebex.csgs.ui.view.auto.AutoScrollViewPager;
import com.renbebex.csgs.ui.viewmodels.HomeFragmentViewModel;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.presenter.ClickHandler;

/**
 * Holds the home views and the bindable view models and handler. The clickable views are
 * imvHelpRedPocket, the wallet texts (mboundView2, mboundView3 = my commissions, mboundView4,
 * mboundView5, mboundView6 = my coins), the wallet areas mboundView7 (view_commission) and
 * mboundView8 (view_coin), the entries mboundView9 to mboundView11 (imv_coin_one to three),
 * mboundView12 (tv_title_unlimited_discount) and mboundView13.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final AutoScrollViewPager banner;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout layoutWallet;
    @NonNull
    public final ImageView mboundView9;
    @NonNull
    public final ImageView mboundView11;
    @NonNull
    public final ImageView mboundView10;
    @NonNull
    public final ImageView imvHelpRedPocket;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView rvMoreBenefit;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final ViewFlipper viewFlipper;
    @NonNull
    public final View mboundView8;
    @NonNull
    public final View mboundView7;

    @Bindable
    public WalletViewModel mWalletViewModel;
    @Bindable
    public ClickHandler mHandler;

    /**
     * Arguments must arrive in this order. The subclass passes them from its bindings array.
     */
    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, //
            AutoScrollViewPager banner, Barrier barrierCommission, ConstraintLayout contentLayout, //
            ConstraintLayout layoutWallet, ImageView mboundView9, ImageView mboundView11, ImageView mboundView10, //
            ImageView imvHelpRedPocket, ImageView imvTitleMyCoin, NestedScrollView scrollView, //
            RecyclerView rvMoreBenefit, SmartRefreshLayout refreshLayout, TextView tvHorn, TextView tvIndicator, //
            TextView mboundView6, TextView mboundView3, TextView mboundView4, TextView mboundView13, //
            TextView mboundView5, TextView mboundView2, TextView tvTitleUnlimitedCommissions, //
            TextView mboundView12, ViewFlipper viewFlipper, View mboundView8, View mboundView7) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.layoutWallet = layoutWallet;
        this.mboundView9 = mboundView9;
        this.mboundView11 = mboundView11;
        this.mboundView10 = mboundView10;
        this.imvHelpRedPocket = imvHelpRedPocket;
        this.scrollView = scrollView;
        this.rvMoreBenefit = rvMoreBenefit;
        this.refreshLayout = refreshLayout;
        this.tvIndicator = tvIndicator;
        this.mboundView6 = mboundView6;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView13 = mboundView13;
        this.mboundView5 = mboundView5;
        this.mboundView2 = mboundView2;
        this.mboundView12 = mboundView12;
        this.viewFlipper = viewFlipper;
        this.mboundView8 = mboundView8;
        this.mboundView7 = mboundView7;
    }

    /**
     * Lets Kotlin write binding.walletViewModel = model, which calls setWalletViewModel.
     */
    @Nullable
    public WalletViewModel getWalletViewModel() {
        return mWalletViewModel;
    }

    public abstract void setHomeViewModel(@Nullable HomeFragmentViewModel homeViewModel);

    public abstract void setWalletViewModel(@Nullable WalletViewModel walletViewModel);

    public abstract void setHandler(@Nullable ClickHandler handler);
}
