/*
 * Binds the home screen layout to a wallet view model and a click handler. Thirteen views get
 * click listeners that all end at the one handler, and one text view shows the current coin count
 * read from the wallet's coin LiveData. Pending work is stored as bits in mDirtyFlags. The setters
 * and the LiveData callback set bits and request a rebind, and executeBindings takes the bits and
 * clears them under the lock, then updates only what those bits cover.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.core.presenter.ClickHandler;
import app.core.binding.generated.callback.BindingListener;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.viewmodels.HomeFragmentViewModel;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements BindingListener.ClickCallback {

    /**
     * Stays null because this layout includes no nested layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // clicks
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    /**
     * Each of the thirteen listener fields is final, is created once in the constructor and
     * carries its own source id for onClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The id-only views take slots 14 to 24, after the fourteen bound views at 0 to 13, which
        // gives the array size of 25 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.const_wallet, 14);
        sViewsWithIds.put(R.id.imv_title_my_coin, 15);
        sViewsWithIds.put(R.id.barrier_commission, 16);
        sViewsWithIds.put(R.id.nsv_base, 17);
        sViewsWithIds.put(R.id.const_base, 18);
        sViewsWithIds.put(R.id.tv_title_unlimited_commissions, 19);
        sViewsWithIds.put(R.id.view_pager, 20);
        sViewsWithIds.put(R.id.tv_indicator, 21);
        sViewsWithIds.put(R.id.tv_horn, 22);
        sViewsWithIds.put(R.id.vf_horn, 23);
        sViewsWithIds.put(R.id.rv_more_benefit, 24);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 25-slot array in one walk of the inflated view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot: the coin LiveData at index 0, which matches the only
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.renbebex.csgs.ui.view.auto.AutoScrollViewPager) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ViewFlipper) bindings[23]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        // The tags on the bound views are cleared once mapBindings has located each of them.
        this.mboundView2.setTag(null);
        this.imvHelpRedPocket.setTag(null);
        this.mboundView10.setTag(null);
        this.mboundView11.setTag(null);
        this.mboundView12.setTag(null);
        this.mboundView13.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        // refreshLayout is bindings[0], the root of the inflated layout.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingListener(this, 5);
        // Each listener carries a source id from 1 to 13, and that id is what onClick switches on.
        mCallback13 = new BindingListener(this, 13);
        mCallback1 = new BindingListener(this, 1);
        mCallback9 = new BindingListener(this, 9);
        mCallback6 = new BindingListener(this, 6);
        mCallback2 = new BindingListener(this, 2);
        mCallback7 = new BindingListener(this, 7);
        mCallback3 = new BindingListener(this, 3);
        mCallback11 = new BindingListener(this, 11);
        mCallback10 = new BindingListener(this, 10);
        mCallback4 = new BindingListener(this, 4);
        mCallback12 = new BindingListener(this, 12);
        mCallback8 = new BindingListener(this, 8);
        // Runs last, so every field and listener exists before the first full bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-bind bit, contained in both masks that executeBindings tests
                // (0x13 and 0x10), so the next pass sets every listener and the coin text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No nested binding exists here, so only the local bits decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // wallet, click and viewModel are the layout variable ids accepted here. Any other id
        // returns false.
        if (BR.wallet == variableId) {
            setWalletViewModel((WalletViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setHomeViewModel((HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable HomeFragmentViewModel HomeViewModel) {
    }
    @Override
    public void setWalletViewModel(@Nullable WalletViewModel WalletViewModel) {
        this.mWalletViewModel = WalletViewModel;
        synchronized(this) {
            // The 0x2 bit is in mask 0x13, so a new wallet view model causes its coin LiveData to
            // be read again and registered again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wallet);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask tested in executeBindings contains 0x4. The listeners are fixed and read
            // mHandler at click time, so a new handler takes effect on the next click without any
            // view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletViewModelCoinLiveData((androidx.lifecycle.MutableLiveData<com.renbebex.csgs.data.bean.CoinBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeWalletViewModelCoinLiveData(androidx.lifecycle.MutableLiveData<com.renbebex.csgs.data.bean.CoinBean> WalletViewModelCoinLiveData, int fieldId) {
        // A fieldId of 0 means the LiveData emitted a new value. The 0x1 bit makes the next pass
        // rebuild the coin text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under the lock keeps bits set by a concurrent
            // setter for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is the fallback count used when no coin value is available.
        double walletViewModelCoinLiveDataCurrentNum = 0;
        WalletViewModel walletViewModel = mWalletViewModel;
        com.renbebex.csgs.data.bean.CoinBean walletViewModelCoin = null;
        java.lang.String walletViewModelCoinCurrentNumText = null;

        // 0x13 is the coin value bit (0x1), the wallet bit (0x2) and the full bit (0x10) combined.
        // For example, a LiveData emission leaves 0x1, and 0x1 & 0x13 = 0x1, so the value is read
        // again.
        if ((dirtyFlags & 0x13L) != 0) {
                LiveData<com.renbebex.csgs.data.bean.CoinBean> walletViewModelCoinLiveData = null;

                if (walletViewModel != null) {
                    // read walletViewModel.coinLiveData
                    walletViewModelCoinLiveData = walletViewModel.getCoinLiveData();
                }
                // This runs even when the LiveData is null, so the slot 0 observer moves to the
                // new LiveData or is dropped.
                updateLiveDataRegistration(0, walletViewModelCoinLiveData);

                // walletViewModelCoin stays null when there is no wallet, no LiveData or no
                // current value.
                if (walletViewModelCoinLiveData != null) {
                    // read walletViewModel.coinLiveData.getValue()
                    walletViewModelCoin = walletViewModelCoinLiveData.getValue();
                }

                // read ("") + (walletViewModel.coinLiveData.getValue().currentNum), 0.0 when no value
                walletViewModelCoinCurrentNumText = "" + (walletViewModelCoin != null ? walletViewModelCoin.getCurrentNum() : walletViewModelCoinLiveDataCurrentNum);
        }
        // The listeners never change, so they are attached only on a full bind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            // imvHelpRedPocket gets source id 2. The other twelve views are the mboundView fields,
            // and each gets one of the remaining ids.
            this.imvHelpRedPocket.setOnClickListener(mCallback2);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
        }
        // The same 0x13 mask as above, so the text is written in exactly the passes where it was
        // rebuilt.
        if ((dirtyFlags & 0x13L) != 0) {

            // The text view at slot 6 shows the count as "" + a double. For example, a currentNum
            // of 3 shows "3.0" and 12.5 shows "12.5". With no wallet, LiveData or value, it shows
            // "0.0" from the fallback.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, walletViewModelCoinCurrentNumText);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // All thirteen ids do the same thing: the handler receives the clicked view and must tell
        // the views apart by it. When the handler is null, the click is dropped.
        switch(sourceId) {
            // The order of the cases does not matter, because each id matches exactly one case.
            case 5: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 13: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 1: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 9: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 6: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 2: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 7: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 3: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 11: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 10: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 4: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            case 12: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
            // The last id behaves like every other case. Adding a new clickable view needs its own
            // listener id and its own case here.
            case 8: {
                ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): walletViewModel.coinLiveData
        flag 1 (0x2L): walletViewModel
        flag 2 (0x4L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}
