/*
 * Fills a commission card from a CommissionBean and routes clicks on six views to one
 * ClickHandler. setListener sets dirty bit 0x1, setCommission bit 0x2 and invalidateAll bit 0x4.
 * executeBindings copies that mask, turns the bean's five double amounts into text with
 * String.valueOf and writes them whenever 0x2 or 0x4 is set. It attaches the six click listeners
 * only for 0x4. onClick passes every source id from 1 to 6 to the listener field as it stands at
 * click time.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class IncludeCommissionBindingImpl extends IncludeCommissionBinding implements BindingListener.ClickCallback {

    // Include
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // ViewIdMap
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 12 to 20 hold the titles, unit labels, divider line and more-text view found by
        // id. Slots 0 to 11 are the card and the views the binding writes to or listens on.
        viewIdMap.put(R.id.tv_title_current_commission, 12);
        viewIdMap.put(R.id.tv_current_commission_unit, 13);
        viewIdMap.put(R.id.tv_title_unavailable_commission, 14);
        viewIdMap.put(R.id.tv_unavailable_commission_unit, 15);
        viewIdMap.put(R.id.tv_title_commission_today, 16);
        viewIdMap.put(R.id.tv_title_commission_pending, 17);
        viewIdMap.put(R.id.tv_title_commission_got, 18);
        viewIdMap.put(R.id.view_line, 19);
        viewIdMap.put(R.id.tv_more, 20);
    }

    // Methods Listeners
    @Nullable public final android.view.View.OnClickListener viewFourthClickListener;
    @Nullable public final android.view.View.OnClickListener textSecondClickListener;
    @Nullable public final android.view.View.OnClickListener viewFirstClickListener;
    @Nullable public final android.view.View.OnClickListener viewThirdClickListener;
    @Nullable public final android.view.View.OnClickListener textFirstClickListener;
    @Nullable public final android.view.View.OnClickListener viewSecondClickListener;

    /**
     * Bits: 0x1 means the listener changed, 0x2 the commission changed, 0x4 a full refresh. The
     * field starts at -1, but invalidateAll in the constructor sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public IncludeCommissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, indices 0 to 20, the highest slot the other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
    }

    public IncludeCommissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is positional against the superclass parameters. For example, slot 5 becomes
        // hisTransCash, slot 1 curTotal and slot 13 currentCommissionUnit, so renumbering a slot
        // without moving its cast binds the wrong view.
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[0], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[15], (android.view.View) bindings[9], (android.view.View) bindings[8], (android.view.View) bindings[7], (android.view.View) bindings[19], (android.view.View) bindings[6]);
        card.setTag(null);
        hisTransCash.setTag(null);
        canCarry.setTag(null);
        todayNum.setTag(null);
        curTotal.setTag(null);
        textFirst.setTag(null);
        textSecond.setTag(null);
        dontCarry.setTag(null);
        viewFirst.setTag(null);
        viewSecond.setTag(null);
        viewThird.setTag(null);
        viewFourth.setTag(null);

        setRootTag(root);

        // Each id here appears as one case in onClick. All cases behave the same, so which id goes
        // with which view does not change what a click does.
        viewFourthClickListener = new BindingListener(this, 1);
        textSecondClickListener = new BindingListener(this, 5);
        viewFirstClickListener = new BindingListener(this, 4);
        viewThirdClickListener = new BindingListener(this, 2);
        textFirstClickListener = new BindingListener(this, 6);
        viewSecondClickListener = new BindingListener(this, 3);
        // Runs after all six listeners are assigned, because the first pass (bit 0x4) attaches
        // them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one bean even if setCommission runs
        // meanwhile.
        com.renbebex.csgs.data.bean.CommissionBean commission = this.commission;
        // These defaults stay 0.0 when the bean is null, so a missing commission writes "0.0" into
        // every amount text instead of leaving the old values.
        double commissionCanCarry = 0.0;
        double commissionHisTransCash = 0.0;
        java.lang.String commissionCurTotalText = null;
        double commissionTodayNum = 0.0;
        java.lang.String commissionDontCarryText = null;
        boolean commissionNotNull = false;
        java.lang.String commissionHisTransCashText = null;
        double commissionDontCarry = 0.0;
        java.lang.String commissionCanCarryText = null;
        java.lang.String commissionTodayNumText = null;
        double commissionCurTotal = 0.0;

        // The 0x6 test covers both a new bean (0x2) and a full refresh (0x4); a listener change
        // alone (0x1) skips the text work. Example: after setCommission the mask is 0x2, and 0x2 &
        // 0x6 is 0x2, so all five texts are rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {
            // commission != null
            commissionNotNull = (commission) != (null);
            // The getters are called only on a non-null bean; each returns a double amount.
            if (commissionNotNull) {
                    // read commission.CanCarry
                    commissionCanCarry = commission.getCanCarry();
                    // read commission.HisTransCash
                    commissionHisTransCash = commission.getHisTransCash();
                    // read commission.TodayNum
                    commissionTodayNum = commission.getTodayNum();
                    // read commission.CurTotal
                    commissionCurTotal = commission.getCurTotal();
                    // read commission.DontCarry
                    commissionDontCarry = commission.getDontCarry();
            }

                // read String.valueOf(commission.CanCarry)
                commissionCanCarryText = java.lang.String.valueOf(commissionCanCarry);
                // read String.valueOf(commission.HisTransCash)
                commissionHisTransCashText = java.lang.String.valueOf(commissionHisTransCash);
                // read String.valueOf(commission.TodayNum)
                commissionTodayNumText = java.lang.String.valueOf(commissionTodayNum);
                // read String.valueOf(commission.CurTotal)
                commissionCurTotalText = java.lang.String.valueOf(commissionCurTotal);
                // read String.valueOf(commission.DontCarry)
                commissionDontCarryText = java.lang.String.valueOf(commissionDontCarry);
        }

        // Listeners are attached only on a full refresh. A later setListener needs no
        // reattachment, because onClick reads the field at click time.
        if ((dirtyFlags & 0x4L)  != 0L) {
            this.textFirst.setOnClickListener(textFirstClickListener);
            this.textSecond.setOnClickListener(textSecondClickListener);
            this.viewFirst.setOnClickListener(viewFirstClickListener);
            this.viewSecond.setOnClickListener(viewSecondClickListener);
            this.viewThird.setOnClickListener(viewThirdClickListener);
            this.viewFourth.setOnClickListener(viewFourthClickListener);
        }
        // Uses the same 0x6 test as above, so the texts are written exactly in the passes that
        // computed them.
        if ((dirtyFlags & 0x6L) != 0) {

                // String.valueOf(double) gives Java's default double text: 12.5 shows as "12.5",
                // 3.0 as "3.0" and 12345678.0 as "1.2345678E7", with no rounding or currency
                // formatting.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hisTransCash, commissionHisTransCashText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.canCarry, commissionCanCarryText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todayNum, commissionTodayNumText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.curTotal, commissionCurTotalText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dontCarry, commissionDontCarryText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns, so pending 0x1 and 0x2 bits are dropped. 0x4 alone still rewrites all
            // texts and listeners, so no update is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any of the three bits is waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.click stores the ClickHandler and BR.commission stores the bean. Unknown ids return
        // false, and a value of the wrong type for a known id throws ClassCastException.
        if (BR.click == variableId) {
            setListener((ClickHandler) variable);
        }
        else if (BR.commission == variableId) {
            setCommission((com.renbebex.csgs.data.bean.CommissionBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setCommission(@Nullable com.renbebex.csgs.data.bean.CommissionBean Commission) {
        // The field is set before the bit, so the pass that follows reads the new bean.
        this.commission = Commission;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commission);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false. No observable fields are registered, since the superclass gets a
        // local field count of 0, so changes inside a CommissionBean appear only after another
        // setCommission or invalidateAll.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Batch Listeners
        switch(sourceId) {
            case 1: {
                {
                    // All six cases read the field into a local and call it only when it is
                    // non-null; the clicked view is the only value that differs between them.
                    ClickHandler listener = this.listener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onClick(view);
                    }
                }
                break;
            }
            case 2: {
                {
                    ClickHandler listener = this.listener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onClick(view);
                    }
                }
                break;
            }
            case 3: {
                {
                    ClickHandler listener = this.listener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onClick(view);
                    }
                }
                break;
            }
            case 4: {
                {
                    ClickHandler listener = this.listener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onClick(view);
                    }
                }
                break;
            }
            case 5: {
                {
                    ClickHandler listener = this.listener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onClick(view);
                    }
                }
                break;
            }
            case 6: {
                {
                    ClickHandler listener = this.listener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onClick(view);
                    }
                }
                break;
            }
        }
    }
}
