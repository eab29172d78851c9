package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.presenter.ClickHandler;

/**
 * Holds the coin detail views plus the bindable view model and presenter. The five amounts
 * (tvCurrentNum, tvTodayNum, tvCanCarry, tvDontCarry, tvHisTransCash) follow the view model's
 * coin LiveData; benefitEntryFirst to benefitEntryFourth are the got, pending, today and
 * unavailable areas.
 */
public abstract class ActivityCoinDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ImageView actionImage;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvHisTransCash;
    @NonNull
    public final TextView tvCanCarry;
    @NonNull
    public final TextView tvTodayNum;
    @NonNull
    public final TextView tvCurrentNum;
    @NonNull
    public final TextView tvDontCarry;
    @NonNull
    public final TextView hisTransCashLabel;
    @NonNull
    public final TextView canCarryLabel;
    @NonNull
    public final TextView todayNumLabel;
    @NonNull
    public final TextView dontCarryLabel;
    @NonNull
    public final View benefitEntryFirst;
    @NonNull
    public final View benefitEntrySecond;
    @NonNull
    public final View benefitEntryThird;
    @NonNull
    public final View benefitEntryFourth;
    /**
     * Set through setViewModel (Kotlin's `binding.viewModel = x` calls it: the field is not public).
     */
    @Bindable
    protected WalletViewModel viewModel;
    /**
     * Set this through setPresenter for the same reason.
     */
    @Bindable
    protected ClickHandler presenter;

    /**
     * Arguments must arrive in this order. The subclass passes them from its bindings array.
     */
    public ActivityCoinDetailBinding(Object bindingComponent, View root, int localFieldCount, //
            FrameLayout flContainer, ConstraintLayout actionLayout, ImageView actionImage, View includeToolbar, //
            MaterialCardView mcvTop, SmartRefreshLayout refreshLayout, TextView tvCoinGetRule, //
            TextView tvHisTransCash, TextView tvCanCarry, TextView tvTodayNum, TextView tvCurrentNum, //
            TextView tvHotArticles, TextView hisTransCashLabel, TextView canCarryLabel, TextView todayNumLabel, //
            TextView tvTitleCurrentCoin, TextView tvTitleMoreBenefit, TextView dontCarryLabel, TextView tvDontCarry, //
            View benefitEntryFirst, View benefitEntrySecond, View benefitEntryThird, View viewLine, //
            View benefitEntryFourth) {
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.actionImage = actionImage;
        this.refreshLayout = refreshLayout;
        this.tvHisTransCash = tvHisTransCash;
        this.tvCanCarry = tvCanCarry;
        this.tvTodayNum = tvTodayNum;
        this.tvCurrentNum = tvCurrentNum;
        this.tvDontCarry = tvDontCarry;
        this.hisTransCashLabel = hisTransCashLabel;
        this.canCarryLabel = canCarryLabel;
        this.todayNumLabel = todayNumLabel;
        this.dontCarryLabel = dontCarryLabel;
        this.benefitEntryFirst = benefitEntryFirst;
        this.benefitEntrySecond = benefitEntrySecond;
        this.benefitEntryThird = benefitEntryThird;
        this.benefitEntryFourth = benefitEntryFourth;
    }

    public WalletViewModel getViewModel() {
        return viewModel;
    }

    public ClickHandler getPresenter() {
        return presenter;
    }

    public abstract void setViewModel(@Nullable WalletViewModel viewModel);

    public abstract void setPresenter(@Nullable ClickHandler presenter);
}
