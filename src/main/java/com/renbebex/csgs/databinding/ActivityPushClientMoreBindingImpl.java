/*
 * Concrete binding for the push-client detail form. The constructor maps the inflated view tree
 * into a 16-slot array, takes the form views from it and queues a full rebind. Each setter records
 * which variable changed as a bit in mDirtyFlags and requests a rebind. executeBindings then swaps
 * the flags to zero under the lock and applies only what those bits cover: it copies
 * ClientPushBean fields into the edits and, on a full rebind, attaches the submit listener. Clicks
 * go through BindingListener into onClick, which forwards them to the ClickHandler current at that
 * moment.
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

public class ActivityPushClientMoreBindingImpl extends ActivityPushClientMoreBinding implements BindingListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps layout ids of views without binding expressions to slots 7 to 15. Slots 1 to 6 hold the
   * bound views and slot 0 the root, which is why mapBindings is sized 16.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.include_toolbar, 7);
    viewIdMap.put(R.id.tv_client_detail, 8);
    viewIdMap.put(R.id.tv_client_age, 9);
    viewIdMap.put(R.id.tv_client_career, 10);
    viewIdMap.put(R.id.tv_client_intention, 11);
    viewIdMap.put(R.id.tv_client_project, 12);
    viewIdMap.put(R.id.tv_client_price, 13);
    viewIdMap.put(R.id.tv_client_note, 14);
    viewIdMap.put(R.id.tv_remain, 15);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  public final android.view.View.OnClickListener submitClickListener;

  public ActivityPushClientMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
  }
  public ActivityPushClientMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.view.View) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        );
    // Clears the tags that mapBindings matched on; setRootTag then ties this binding to the root
    // view.
    this.ageEdit.setTag(null);
    this.occupationEdit.setTag(null);
    this.remarkEdit.setTag(null);
    this.priceEdit.setTag(null);
    this.projectEdit.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // Source id 1 is handed back to onClick. This one listener instance is
    // reattached on every full rebind.
    submitClickListener = new BindingListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a full rebind replaces any pending bits with 0x4.
        // executeBindings treats 0x4 as covering both the texts and the click listener.
        mDirtyFlags = 0x4L;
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
    if (BR.client == variableId) {
      setClientPush((com.renbebex.csgs.data.bean.ClientPushBean) variable);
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
  public void setClientPush(@Nullable com.renbebex.csgs.data.bean.ClientPushBean ClientPush) {
    this.clientPush = ClientPush;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.client);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ClickHandler Listener) {
    this.listener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    // Snapshotting and clearing under the lock means a setter running during this pass sets fresh
    // bits for the next pass instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String clientPushBuildProjectName = null;
    java.lang.String age = null;
    java.lang.String clientPushOccupation = null;
    com.renbebex.csgs.data.bean.ClientPushBean clientPush = this.clientPush;
    java.lang.String clientPushTotalPrice = null;
    java.lang.String clientPushRemark = null;

    // Mask 0x5 is clientPush plus invalidateAll. Example: after setClientPush alone the flags are
    // 0x1; 0x1 & 0x5 is nonzero, so the texts refresh, while 0x1 & 0x4 is zero, so the listener is
    // not reattached. A null clientPush leaves all five strings null, and each edit is given null.
    if ((dirtyFlags & 0x5L) != 0) {
        if (clientPush != null) {
          // read clientPush.buildProjectName
          clientPushBuildProjectName = clientPush.getBuildProjectName();
          // read clientPush.age
          age = clientPush.getAge();
          // read clientPush.occupation
          clientPushOccupation = clientPush.getOccupation();
          // read clientPush.totalPrice
          clientPushTotalPrice = clientPush.getTotalPrice();
          // read clientPush.remark
          clientPushRemark = clientPush.getRemark();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageEdit, age);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.occupationEdit, clientPushOccupation);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, clientPushRemark);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceEdit, clientPushTotalPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.projectEdit, clientPushBuildProjectName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.submitButton.setOnClickListener(submitClickListener);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    ClickHandler listener = this.listener;
    boolean hasListener = (listener) != (null);
    if (hasListener) {
      listener.onClick(view);
    }
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
   * any rebind runs.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clientPush
      flag 1 (0x2L): listener
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
