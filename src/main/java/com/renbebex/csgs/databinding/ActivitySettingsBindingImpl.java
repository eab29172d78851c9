/*
 * Settings-screen binding whose only variable is a shared ClickHandler. The constructor maps the
 * view tree into eight slots, builds one BindingListener per clickable view with a distinct source
 * id, and queues a full rebind. executeBindings attaches those four listeners only when the
 * invalidateAll bit is set. Each click comes back through onClick with its source id, and every id
 * forwards to the same current handler. The handler must therefore tell the views apart itself,
 * for example by the view it is passed.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements BindingListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.include_toolbar, 5);
    viewIdMap.put(R.id.view1, 6);
    viewIdMap.put(R.id.view3, 7);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  public final android.view.View.OnClickListener changeInfoClickListener;
  @Nullable
  public final android.view.View.OnClickListener logoutClickListener;
  @Nullable
  public final android.view.View.OnClickListener aboutClickListener;
  @Nullable
  public final android.view.View.OnClickListener cacheClickListener;

  public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }
  public ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base order. changeInfoText is slot 3, aboutText slot 1, cacheText slot 2
    // and logoutButton slot 4.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the binding tags from the root and the four clickable views after mapping them;
    // setRootTag then records this binding on the root.
    this.changeInfoText.setTag(null);
    this.aboutText.setTag(null);
    this.cacheText.setTag(null);
    this.logoutButton.setTag(null);
    setRootTag(root);
    // Source ids are 1 for about, 2 for cache, 3 for change-info and 4 for logout. Each
    // BindingListener reports its id to onClick.
    changeInfoClickListener = new BindingListener(this, 3);
    logoutClickListener = new BindingListener(this, 4);
    aboutClickListener = new BindingListener(this, 1);
    cacheClickListener = new BindingListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a full rebind reduces the pending bits to 0x2, the only
        // bit executeBindings checks.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.click == variableId) {
      setListener((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable ClickHandler Listener) {
    this.listener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and resetting together under the lock keeps bits set by a concurrent setter for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.changeInfoText.setOnClickListener(changeInfoClickListener);
      this.aboutText.setOnClickListener(aboutClickListener);
      this.cacheText.setOnClickListener(cacheClickListener);
      this.logoutButton.setOnClickListener(logoutClickListener);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    // All four cases are identical: ids 3, 4, 1 and 2 each pass the view to the current listener.
    // A null listener drops the click, and an id outside 1 to 4 matches no case and is ignored.
    switch(sourceId) {
      case 3: {
        ClickHandler listener = this.listener;
        boolean hasListener = (listener) != (null);
        if (hasListener) {
          listener.onClick(view);
        }
        break;
      }
      case 4: {
        ClickHandler listener = this.listener;
        boolean hasListener = (listener) != (null);
        if (hasListener) {
          listener.onClick(view);
        }
        break;
      }
      case 1: {
        ClickHandler listener = this.listener;
        boolean hasListener = (listener) != (null);
        if (hasListener) {
          listener.onClick(view);
        }
        break;
      }
      case 2: {
        ClickHandler listener = this.listener;
        boolean hasListener = (listener) != (null);
        if (hasListener) {
          listener.onClick(view);
        }
        break;
      }
    }
  }

  /**
   * All bits are set at construction, then replaced by 0x2 through the constructor's
   * invalidateAll.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
