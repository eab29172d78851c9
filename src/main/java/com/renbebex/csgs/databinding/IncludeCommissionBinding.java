/*
 * Declares the views and bindable state of a commission card: five TextViews that show amounts,
 * two clickable TextViews and four clickable Views. It also holds the CommissionBean that supplies
 * the amounts and the ClickHandler that receives the clicks. The constructor takes every view of
 * the layout in the order the subclass reads its slots, and keeps in fields the twelve that the
 * subclass writes to or listens on. Values arrive through the abstract setCommission and
 * setListener methods.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renbebex.csgs.data.bean.CommissionBean;

import app.core.presenter.ClickHandler;

public abstract class IncludeCommissionBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView hisTransCash;

    @NonNull
    public final TextView canCarry;

    @NonNull
    public final TextView todayNum;

    @NonNull
    public final TextView curTotal;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView dontCarry;

    @NonNull
    public final View viewFirst;

    @NonNull
    public final View viewSecond;

    @NonNull
    public final View viewThird;

    @NonNull
    public final View viewFourth;

    /**
     * Read in executeBindings; a null bean makes all five amount texts show 0.0.
     */
    @Bindable
    public CommissionBean commission;

    /**
     * Receives clicks from all six clickable views; while it is null, those clicks do nothing.
     */
    @Bindable
    public ClickHandler listener;

    /**
     * Parameters are positional, and many share the TextView type, so a swapped argument in the
     * subclass still compiles but binds the wrong view.
     */
    public IncludeCommissionBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView card
        , TextView hisTransCash
        , TextView canCarry
        , TextView todayNum
        , TextView curTotal
        , TextView currentCommissionUnit
        , TextView textFirst
        , TextView moreText
        , TextView textSecond
        , TextView titleCommissionGot
        , TextView titleCommissionPending
        , TextView titleCommissionToday
        , TextView titleCurrentCommission
        , TextView titleUnavailableCommission
        , TextView dontCarry
        , TextView unavailableCommissionUnit
        , View viewFirst
        , View viewSecond
        , View viewThird
        , View viewLine
        , View viewFourth
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.hisTransCash = hisTransCash;
        this.canCarry = canCarry;
        this.todayNum = todayNum;
        this.curTotal = curTotal;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.dontCarry = dontCarry;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.viewFourth = viewFourth;
    }
  public abstract void setCommission(@Nullable CommissionBean commission);

  public abstract void setListener(@Nullable ClickHandler listener);
}
