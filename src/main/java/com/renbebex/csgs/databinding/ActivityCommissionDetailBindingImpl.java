/*
 * Binds the commission detail screen, which embeds the include_commission layout as a nested
 * binding. Values flow from the view model's commission LiveData and from the presenter into that
 * nested binding through setCommission and setListener, and executeBindingsOn then runs the nested
 * binding's own pass. Pending state, invalidation and the lifecycle owner are all passed down to
 * the nested binding, so the two are refreshed together. The title view gets its own click
 * listener, which also goes to the presenter.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.data.bean.CommissionBean;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivityCommissionDetailBindingImpl extends ActivityCommissionDetailBinding implements BindingListener.ClickCallback {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // There are seven slots. The include_commission layout sits inside slot 1 (topLayout),
        // and its binding is stored in slot 4.
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(1, //
                new String[]{"include_commission"}, //
                new int[]{4}, //
                new int[]{com.renbebex.csgs.R.layout.include_commission});
        viewIds = new SparseIntArray();
        // Views without binding expressions get slots 3, 5 and 6; slots 0, 1 and 2 are the tagged
        // root, top layout and title.
        viewIds.put(com.renbebex.csgs.R.id.include_toolbar, 3);
        viewIds.put(com.renbebex.csgs.R.id.refreshLayout, 5);
        viewIds.put(com.renbebex.csgs.R.id.fl_container, 6);
    }

    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Bits: 1 commission LiveData changed, 2 nested binding changed, 4 view model replaced, 8
     * presenter replaced, 16 full invalidation.
     */
    public long dirtyFlags = -1;

    public ActivityCommissionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includedLayouts, viewIds));
    }

    public ActivityCommissionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the commission LiveData and 1 for the nested binding.
        super(bindingComponent, root, 2, //
                (FrameLayout) bindings[6] // fl_container
                , //
                (IncludeCommissionBinding) bindings[4]
                , //
                (View) bindings[3] // include_toolbar
                , //
                (SmartRefreshLayout) bindings[5]
                , //
                (TextView) bindings[2]
                );
        // Marks the nested binding as contained by this one, so its rebind requests are handled
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.includeCommission);
        containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        topLayout = (ConstraintLayout) bindings[1];
        topLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(root);

        // Only the title view uses this listener; clicks inside the included layout go through the
        // listener passed with setListener.
        clickListener = new BindingListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(final int id, final View view) {
        // Read at click time; with no presenter set, the click is dropped.
        final ClickHandler presenter = this.presenter;
        final boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClick(view);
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
            // Bit 8 is part of mask 24, so the next pass hands the new presenter to the included
            // layout.
            dirtyFlags |= 8L;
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
            // Bit 4 is part of mask 21, so the next pass reads commissionLiveData from the new
            // view model.
            dirtyFlags |= 4L;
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
        // Slot 0 is the commission LiveData and slot 1 the nested binding; any other index reports
        // no change.
        switch (index) {
            case 0:
                return onChangeData((MutableLiveData<CommissionBean>) object, //
                        fieldId);
            case 1:
                return onChangeInclude((IncludeCommissionBinding) object, //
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
    public final boolean onChangeData(MutableLiveData<CommissionBean> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Field observation
     *
     * @param field   observed field
     * @param fieldId field observation id set from @Bindable annotation
     */
    public final boolean onChangeInclude(IncludeCommissionBinding field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        final WalletViewModel viewModel = this.viewModel;
        final ClickHandler presenter = this.presenter;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LiveData<CommissionBean> dataCommissionLiveData = null;
        CommissionBean data = null;
        // Mask 21 is bits 1, 4 and 16: a new LiveData value, a new view model, or a full
        // invalidation.
        if ((dirtyFlags & 21L) != 0) {
            if (viewModel != null) {
                // read viewModel.commissionLiveData
                dataCommissionLiveData = viewModel.getCommissionLiveData();
            }
            // Moves the slot 0 observation to the current LiveData, or drops it when the view
            // model or its LiveData is null, in which case data stays null.
            this.updateLiveDataRegistration(0, dataCommissionLiveData);

            if (dataCommissionLiveData != null) {
                // read viewModel.commissionLiveData.value
                data = dataCommissionLiveData.getValue();
            }
        }
        // Mask 24 is bits 8 and 16: the presenter goes to the nested binding when it changes or on
        // a full invalidation, and a null presenter is passed on as well.
        if ((dirtyFlags & 24L) != 0) {
            this.includeCommission.setListener(presenter);
        }
        // Same mask as the read block, so data is only pushed right after it was read; a null
        // CommissionBean is passed through as is.
        if ((dirtyFlags & 21L) != 0) {
            this.includeCommission.setCommission(data);
        }
        if ((dirtyFlags & 16L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        // Runs last so the nested binding's pass sees the listener and commission just set on it.
        executeBindingsOn(includeCommission);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work pending either here or in the nested binding counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeCommission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone drives all three steps, since 16 is part of masks 21, 24 and 16; the
            // nested binding is invalidated too so its own views are refreshed.
            dirtyFlags = 16L;
        }
        includeCommission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        if (BR.wallet == variableId) {
            setViewModel((WalletViewModel) variable);
        } else if (BR.click == variableId) {
            setPresenter((ClickHandler) variable);
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the nested binding uses the same lifecycle owner as this one.
        includeCommission.setLifecycleOwner(lifecycleOwner);
    }

}
