package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.ui.viewmodels.WalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.presenter.ClickHandler;

/**
 * Base binding for the clients fragment. includeCommission is the binding of an included layout,
 * and refreshLayout wraps the scrolling content.
 */
public abstract class FragmentClientsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final IncludeCommissionBinding includeCommission;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView mboundView3;

  @Bindable
  public WalletViewModel mViewModel;

  @Bindable
  public ClickHandler mListener;

  /**
   * frameLayout2, hintText, frameLayout and tipText are accepted but not kept as fields.
   */
  public FragmentClientsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout2, ConstraintLayout rootLayout, TextView hintText,
      IncludeCommissionBinding includeCommission, FrameLayout frameLayout, SmartRefreshLayout refreshLayout,
      TextView titleText, TextView contentText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = rootLayout;
    this.includeCommission = includeCommission;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.mboundView3 = contentText;
  }

  /**
   * Both variables may be null, and the subclass decides how each one reaches the views.
   */
  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  public abstract void setListener(@Nullable ClickHandler listener);
}
