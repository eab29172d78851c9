/*
 * Binds the coin detail screen: five balances from the view model's coin LiveData are shown as
 * text, and clicks on fourteen views go to one ClickHandler. setViewModel and LiveData emissions
 * set dirty bits and request a rebind; executeBindings then reads the current CoinBean, turns each
 * double into a string and pushes it to the TextViews. The LiveData is observed through
 * registration slot 0, so a new value reaches onFieldChange, which marks the data dirty and causes
 * another pass. Click listeners are attached only on a full invalidation and read the presenter at
 * click time.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CoinBean;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivityCoinDetailBindingImpl extends ActivityCoinDetailBinding implements BindingListener.ClickCallback {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These views have no binding expression and are found by id; each gets a fixed slot from
        // 17 to 25, after the tagged views in slots 0 to 16.
        viewIds.put(R.id.include_toolbar, 17);
        viewIds.put(R.id.refreshLayout, 18);
        viewIds.put(R.id.mcv_top, 19);
        viewIds.put(R.id.tv_title_current_coin, 20);
        viewIds.put(R.id.view_line, 21);
        viewIds.put(R.id.tv_coin_get_rule, 22);
        viewIds.put(R.id.tv_title_more_benefit, 23);
        viewIds.put(R.id.tv_hot_articles, 24);
        viewIds.put(R.id.fl_container, 25);
    }

    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    /**
     * Each listener below carries its own id from 1 to 14, the id onClick receives; every id goes
     * to the same presenter, which tells the views apart by the View argument.
     */
    @Nullable
    public final View.OnClickListener todayNumLabelListener;
    @Nullable
    public final View.OnClickListener benefitEntryThirdListener;
    @Nullable
    public final View.OnClickListener tvCanCarryListener;
    @Nullable
    public final View.OnClickListener actionImageListener;
    @Nullable
    public final View.OnClickListener benefitEntryFourthListener;
    @Nullable
    public final View.OnClickListener hisTransCashLabelListener;
    @Nullable
    public final View.OnClickListener actionLayoutListener;
    @Nullable
    public final View.OnClickListener dontCarryLabelListener;
    @Nullable
    public final View.OnClickListener benefitEntryFirstListener;
    @Nullable
    public final View.OnClickListener tvHisTransCashListener;
    @Nullable
    public final View.OnClickListener tvTodayNumListener;
    @Nullable
    public final View.OnClickListener tvDontCarryListener;
    @Nullable
    public final View.OnClickListener benefitEntrySecondListener;
    @Nullable
    public final View.OnClickListener canCarryLabelListener;
    /**
     * Bit meanings: 1 coin LiveData changed, 2 view model replaced, 4 presenter replaced, 8 full
     * invalidation. The field starts with every bit set until the constructor's invalidateAll sets
     * it to 8.
     */
    public long dirtyFlags = -1;

    public ActivityCoinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots, indexes 0 to 25, matching the highest index used in the next constructor's
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26,
                includedLayouts, viewIds));
    }

    public ActivityCoinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, used for the coin
        // LiveData.
        super(bindingComponent, root, 1, //
                (FrameLayout) bindings[25] // fl_container
                , //
                (ConstraintLayout) bindings[15]
                , //
                (ImageView) bindings[16]
                , //
                (View) bindings[17] // include_toolbar
                , //
                (MaterialCardView) bindings[19] // mcv_top
                , //
                (SmartRefreshLayout) bindings[18]
                , //
                (TextView) bindings[22] // tv_coin_get_rule
                , //
                (TextView) bindings[10]
                , //
                (TextView) bindings[8]
                , //
                (TextView) bindings[6]
                , //
                (TextView) bindings[2]
                , //
                (TextView) bindings[24] // tv_hot_articles
                , //
                (TextView) bindings[9]
                , //
                (TextView) bindings[7]
                , //
                (TextView) bindings[5]
                , //
                (TextView) bindings[20] // tv_title_current_coin
                , //
                (TextView) bindings[23] // tv_title_more_benefit
                , //
                (TextView) bindings[3]
                , //
                (TextView) bindings[4]
                , //
                (View) bindings[14]
                , //
                (View) bindings[13]
                , //
                (View) bindings[12]
                , //
                (View) bindings[21] // view_line
                , //
                (View) bindings[11]
                );
        // Clears the binding tags that mapBindings used to find each view carrying a binding
        // expression.
        actionLayout.setTag(null);
        actionImage.setTag(null);
        containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        topLayout = (ConstraintLayout) bindings[1];
        topLayout.setTag(null);
        tvHisTransCash.setTag(null);
        tvCanCarry.setTag(null);
        tvTodayNum.setTag(null);
        tvCurrentNum.setTag(null);
        hisTransCashLabel.setTag(null);
        canCarryLabel.setTag(null);
        todayNumLabel.setTag(null);
        dontCarryLabel.setTag(null);
        tvDontCarry.setTag(null);
        benefitEntryFourth.setTag(null);
        benefitEntryThird.setTag(null);
        benefitEntrySecond.setTag(null);
        benefitEntryFirst.setTag(null);
        setRootTag(root);

        // Listeners are built once here and reused; executeBindings only attaches them.
        todayNumLabelListener = new BindingListener(this, 3);
        benefitEntryThirdListener = new BindingListener(this, 11);
        tvCanCarryListener = new BindingListener(this, 6);
        actionImageListener = new BindingListener(this, 14);
        benefitEntryFourthListener = new BindingListener(this, 12);
        hisTransCashLabelListener = new BindingListener(this, 7);
        actionLayoutListener = new BindingListener(this, 13);
        dontCarryLabelListener = new BindingListener(this, 1);
        benefitEntryFirstListener = new BindingListener(this, 9);
        tvHisTransCashListener = new BindingListener(this, 8);
        tvTodayNumListener = new BindingListener(this, 4);
        tvDontCarryListener = new BindingListener(this, 2);
        benefitEntrySecondListener = new BindingListener(this, 10);
        canCarryLabelListener = new BindingListener(this, 5);
        // Sets bit 8, so the first pass attaches every click listener and, since 8 is part of mask
        // 11, also fills in the balance texts.
        invalidateAll();
    }

    @Override
    public final void onClick(final int id, final View view) {
        final ClickHandler presenter;
        boolean hasPresenter;
        // All fourteen cases do the same thing, and any id outside 1 to 14 is ignored. The
        // presenter is read again on every click, so a presenter set after binding takes effect at
        // once.
        switch (id) {
            case 1:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 2:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 3:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 4:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 5:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 6:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 7:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 8:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 9:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 10:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 11:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 12:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 13:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            case 14:
                presenter = this.presenter;

                hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Direct binding setter
     *
     * @param presenter User defined variable
     */
    @Override
    public void setPresenter(@Nullable ClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 4 is not tested by any mask in executeBindings; the requested pass changes no
            // views, since clicks already read the presenter field directly.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Direct binding setter
     *
     * @param viewModel User defined variable
     */
    @Override
    public void setViewModel(@Nullable WalletViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of mask 11, so the next pass reads coinLiveData from the new view
            // model and moves the LiveData observation to it; a null view model drops the
            // observation and the balances show 0.0.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.wallet);
        super.requestRebind();
    }

    /**
     * Direct field setter
     *
     * @param index binding index
     * @return true if the field has changed false otherwise
     */
    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Index is the registration slot; only slot 0, the coin LiveData, is ever registered, so
        // any other index reports no change.
        switch (index) {
            case 0:
                return onChangeData((MutableLiveData<CoinBean>) object, //
                        fieldId);
            default:
                return false;
        }
    }

    /**
     * Field observation
     *
     * @param field   observed field
     * @param fieldId field observation id set from @Bindable annotation
     */
    public final boolean onChangeData(MutableLiveData<CoinBean> field, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData emission reports; returning true asks
        // for a rebind, and bit 1 makes that pass refresh the texts.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The view model is read once up front so the whole pass works from one instance even if
        // setViewModel runs meanwhile.
        final WalletViewModel viewModel = this.viewModel;
        long dirtyFlags;
        CoinBean data = null;
        double canCarry;
        double todayNum;
        double dontCarry;
        double hisTransCash;
        double currentNum;
        String canCarryText = null;
        String todayNumText = null;
        String dontCarryText = null;
        String hisTransCashText = null;
        String currentNumText = null;
        LiveData<CoinBean> dataCoinLiveData = null;
        // Bits are taken and cleared under the lock; bits set after this point are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Mask 11 is bits 1, 2 and 8: a new LiveData value, a new view model, or a full
        // invalidation. A presenter change alone, bit 4, skips this block.
        if ((dirtyFlags & 11L) != 0) {
            if (viewModel != null) {
                // read viewModel.coinLiveData
                dataCoinLiveData = viewModel.getCoinLiveData();
            }
            // The slot 0 observation follows whatever LiveData is passed here, and null drops it;
            // LiveData is only observed once a lifecycle owner is set on this binding.
            this.updateLiveDataRegistration(0, dataCoinLiveData);

            if (dataCoinLiveData != null) {
                // read viewModel.coinLiveData.value
                data = dataCoinLiveData.getValue();
            }

            // With no view model, no LiveData or no value yet, every balance falls back to 0.0.
            if (data != null) {
                canCarry = data.getCanCarry();
                todayNum = data.getTodayNum();
                dontCarry = data.getDontCarry();
                hisTransCash = data.getHisTransCash();
                currentNum = data.getCurrentNum();
            } else {
                canCarry = 0.0;
                todayNum = 0.0;
                dontCarry = 0.0;
                hisTransCash = 0.0;
                currentNum = 0.0;
            }

            // Concatenation uses Double.toString, so 0.0 becomes "0.0", 12.5 stays "12.5" and a
            // whole 3 shows as "3.0"; no rounding or currency format is applied.
            canCarryText = "" + canCarry;
            todayNumText = "" + todayNum;
            dontCarryText = "" + dontCarry;
            hisTransCashText = "" + hisTransCash;
            currentNumText = "" + currentNum;
        }
        // Listeners are attached only on a full invalidation, bit 8; because they read the
        // presenter when clicked, they never need attaching again.
        if ((dirtyFlags & 8L) != 0) {
            actionLayout.setOnClickListener(this.actionLayoutListener);
            actionImage.setOnClickListener(this.actionImageListener);
            tvHisTransCash.setOnClickListener(this.tvHisTransCashListener);
            tvCanCarry.setOnClickListener(this.tvCanCarryListener);
            tvTodayNum.setOnClickListener(this.tvTodayNumListener);
            hisTransCashLabel.setOnClickListener(this.hisTransCashLabelListener);
            canCarryLabel.setOnClickListener(this.canCarryLabelListener);
            todayNumLabel.setOnClickListener(this.todayNumLabelListener);
            dontCarryLabel.setOnClickListener(this.dontCarryLabelListener);
            tvDontCarry.setOnClickListener(this.tvDontCarryListener);
            benefitEntryFourth.setOnClickListener(this.benefitEntryFourthListener);
            benefitEntryThird.setOnClickListener(this.benefitEntryThirdListener);
            benefitEntrySecond.setOnClickListener(this.benefitEntrySecondListener);
            benefitEntryFirst.setOnClickListener(this.benefitEntryFirstListener);
        }
        // Same mask as the read block above, so these setters only run when the strings were just
        // computed and are not null; TextViewBindingAdapter.setText leaves a view alone when its
        // text is unchanged.
        if ((dirtyFlags & 11L) != 0) {
            TextViewBindingAdapter.setText(this.tvHisTransCash, hisTransCashText);

            TextViewBindingAdapter.setText(this.tvCanCarry, canCarryText);

            TextViewBindingAdapter.setText(this.tvTodayNum, todayNumText);

            TextViewBindingAdapter.setText(this.tvCurrentNum, currentNumText);

            TextViewBindingAdapter.setText(this.tvDontCarry, dontCarryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due; executeBindings zeroes the field.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: 8 is part of both masks 11 and 8, so
            // this single bit drives every step of the next pass.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        // BR.wallet sets the view model and BR.click the presenter; any other id is rejected with
        // false.
        if (BR.wallet == variableId) {
            setViewModel((WalletViewModel) variable);
        } else if (BR.click == variableId) {
            setPresenter((ClickHandler) variable);
        } else {
            isSet = false;
        }
        return isSet;
    }

}
