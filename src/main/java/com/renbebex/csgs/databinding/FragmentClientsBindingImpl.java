/*
 * Binds the clients screen layout to a wallet view model and a click handler, and records pending
 * work as bits in mDirtyFlags. The setters and the LiveData change callback set bits and request a
 * rebind. executeBindings then takes the bits and clears them under the lock, pushes the
 * commission value and the handler into the nested commission binding, and attaches the two click
 * listeners. Each clickable view reaches onClick through a BindingListener, and onClick forwards
 * the click to the current handler. The constructor must finish wiring every view and listener
 * before invalidateAll schedules the first full bind.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.core.presenter.ClickHandler;
import app.core.binding.generated.callback.BindingListener;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

public class FragmentClientsBindingImpl extends FragmentClientsBinding implements BindingListener.ClickCallback {

    /**
     * Describes one nested layout: include_commission, placed inside the view at bindings index 1,
     * with its own binding object stored at index 4.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that have no bound expressions to their slots (5 to 10) in the
     * bindings array, so mapBindings can store them there.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // clicks
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners are final and created once in the constructor, so they are attached only on a
     * full bind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        // The array has eleven slots: 0 to 3 are bound views, 4 is the included binding and 5 to
        // 10 are the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_commission"},
            new int[] {4},
            new int[] {com.renbebex.csgs.R.layout.include_commission});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 5);
        sViewsWithIds.put(R.id.id_toolbar_title, 6);
        sViewsWithIds.put(R.id.tv_online_clients, 7);
        sViewsWithIds.put(R.id.smart_client_list, 8);
        sViewsWithIds.put(R.id.tv_title_more_clients, 9);
        sViewsWithIds.put(R.id.fl_container, 10);
    }

    public FragmentClientsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-element array using the indexes
        // declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentClientsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: slot 0 holds the commission LiveData and
        // slot 1 holds the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.renbebex.csgs.databinding.IncludeCommissionBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Bound views carry layout tags that mapBindings uses to find them; those tags are cleared
        // once each view has been located.
        this.clOnlineClients.setTag(null);
        // Registers the included binding as a child, so changes reported by it arrive through
        // onFieldChange slot 1.
        setContainedBinding(this.includeCommission);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMoreClients.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingListener(this, 2);
        // Each BindingListener carries its source id (1 or 2), and onClick uses that id to tell
        // the two views apart.
        mCallback1 = new BindingListener(this, 1);
        // Runs last, so every field and listener exists before the first full bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-bind bit. Each mask tested in executeBindings (0x15, 0x10 and
                // 0x18) contains it, so every branch runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated separately.
        includeCommission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if the included binding still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCommission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The BR ids match the layout variable names: wallet goes to the view model setter and
        // click goes to the handler setter. Any other id returns false, which the caller can treat
        // as an unknown variable.
        if (BR.wallet == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else if (BR.click == variableId) {
            setListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x4 bit is part of mask 0x15, so a new view model causes its commission LiveData
            // to be read again and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.wallet);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The 0x8 bit is only in mask 0x18, so a new handler is pushed into the included
            // binding without the commission being read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData observers follow the same
        // lifecycle.
        includeCommission.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0) or the
        // contained-binding slot (1). Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommissionLiveData((androidx.lifecycle.MutableLiveData<com.renbebex.csgs.data.bean.CommissionBean>) object, fieldId);
            case 1 :
                return onChangeIncludeCommission((com.renbebex.csgs.databinding.IncludeCommissionBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCommissionLiveData(androidx.lifecycle.MutableLiveData<com.renbebex.csgs.data.bean.CommissionBean> ViewModelCommissionLiveData, int fieldId) {
        // A fieldId of 0 means the whole observed object changed, which for LiveData is a new
        // value. The 0x1 bit makes the next pass read that value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeCommission(com.renbebex.csgs.databinding.IncludeCommissionBinding IncludeCommission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask tested in executeBindings contains 0x2, so a change in the included
                    // binding only triggers a pass and updates nothing in this binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means that a setter running at the same
            // moment sets fresh bits for a later pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletViewModel viewModel = mViewModel;
        com.renbebex.csgs.data.bean.CommissionBean viewModelCommission = null;
        ClickHandler listener = mListener;
        LiveData<com.renbebex.csgs.data.bean.CommissionBean> viewModelCommissionLiveData = null;

        // 0x15 is the LiveData value bit (0x1), the view model bit (0x4) and the full bit (0x10)
        // combined. For example, after setViewModel dirtyFlags is 0x4, and 0x4 & 0x15 = 0x4, so
        // this block runs.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commissionLiveData
                    viewModelCommissionLiveData = viewModel.getCommissionLiveData();
                }
                // This runs even when the LiveData is null, so the slot 0 observer moves from the
                // old LiveData to the new one, or is dropped when there is no view model.
                updateLiveDataRegistration(0, viewModelCommissionLiveData);

                if (viewModelCommissionLiveData != null) {
                    // read viewModel.commissionLiveData.getValue()
                    viewModelCommission = viewModelCommissionLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Source id 1 is attached to clOnlineClients and source id 2 to tvMoreClients.
            this.clOnlineClients.setOnClickListener(mCallback1);
            this.tvMoreClients.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The handler is passed down so that clicks in the included layout reach the same
            // handler as clicks here.
            this.includeCommission.setListener(listener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // viewModelCommission stays null when the view model, its LiveData or the current
            // value is null, and the included binding then receives null.
            this.includeCommission.setCommission(viewModelCommission);
        }
        // Runs the included binding's pending work in the same pass, so both layouts update
        // together.
        executeBindingsOn(includeCommission);
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Both ids go to the same handler with the clicked view, and the handler tells them apart
        // by that view. When the handler is null, the click is ignored.
        switch(sourceId) {
            case 1: {
                ClickHandler listener = mListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
            case 2: {
                ClickHandler listener = mListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.commissionLiveData
        flag 1 (0x2L): includeCommission
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
