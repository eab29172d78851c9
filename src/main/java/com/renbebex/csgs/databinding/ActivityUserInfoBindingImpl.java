/*
 * The constructor maps the view tree into a 14-slot array and passes the views to the
 * ActivityUserInfoBinding base. It then clears the tags on the root and the three clickable texts
 * and creates one BindingListener per text with its own source id. Dirty bit 0x1 marks a new
 * listener and 0x2 a full rebind; executeBindings attaches the three listeners only under 0x2.
 * Clicks re-enter through onClick, which looks up the listener at that moment.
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

/**
 * Binds the user info screen. Name, phone and portrait texts get click listeners that all forward
 * to one handler.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements BindingListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.include_toolbar, 4);
    viewIdMap.put(R.id.imv_portrait, 5);
    viewIdMap.put(R.id.view_line_1, 6);
    viewIdMap.put(R.id.tv_name, 7);
    viewIdMap.put(R.id.view_line_2, 8);
    viewIdMap.put(R.id.tv_phone, 9);
    viewIdMap.put(R.id.view_line_3, 10);
    viewIdMap.put(R.id.tv_title_company, 11);
    viewIdMap.put(R.id.tv_company, 12);
    viewIdMap.put(R.id.view_line_4, 13);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  public final android.view.View.OnClickListener portraitClickListener;
  @Nullable
  public final android.view.View.OnClickListener phoneClickListener;
  @Nullable
  public final android.view.View.OnClickListener nameClickListener;

  public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
  }
  public ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[13]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.portraitText.setTag(null);
    this.phoneText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Source ids are 1 for name, 2 for portrait and 3 for phone, as reported back to
    // onClick.
    portraitClickListener = new BindingListener(this, 2);
    phoneClickListener = new BindingListener(this, 3);
    nameClickListener = new BindingListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full rebind overwrites the flags with 0x2, dropping any pending 0x1, since 0x2 alone
        // drives executeBindings.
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
    // Taking and clearing the flags in one locked block means a setter running mid-pass leaves its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.portraitText.setOnClickListener(portraitClickListener);
      this.phoneText.setOnClickListener(phoneClickListener);
      this.nameText.setOnClickListener(nameClickListener);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    // Cases 2, 3 and 1 do the same thing, handing the view to the current listener if one is set;
    // any other id matches no case and has no effect. Example: tapping the phone text reports id 3
    // and ends in listener.onClick with that view.
    switch(sourceId) {
      case 2: {
        ClickHandler listener = this.listener;
        boolean hasListener = (listener) != (null);
        if (hasListener) {
          listener.onClick(view);
        }
        break;
      }
      case 3: {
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
    }
  }

  /**
   * Initially all ones; the constructor's invalidateAll replaces it with 0x2.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
