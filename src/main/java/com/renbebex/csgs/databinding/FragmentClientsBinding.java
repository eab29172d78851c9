/*
 * Abstract base for the clients fragment binding. It keeps handles for the online-clients area,
 * the nested commission include binding, the SmartRefreshLayout and two text views. It also
 * declares a WalletViewModel and a ClickHandler as bindable variables. A concrete subclass
 * supplies the views and implements the two setters, through which callers feed data and clicks
 * into the layout.
 */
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

public abstract class FragmentClientsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOnlineClients;

  /**
   * This is a nested binding rather than a view, so the views of the included layout are reached
   * through it.
   */
  @NonNull
  public final IncludeCommissionBinding includeCommission;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvOnlineClients;

  @NonNull
  public final TextView tvMoreClients;

  @Bindable
  public WalletViewModel mViewModel;

  @Bindable
  public ClickHandler mListener;

  /**
   * flContainer, idToolbarTitle, includeToolbar and tvTitleMoreClients are accepted but not kept
   * as fields.
   */
  public FragmentClientsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ConstraintLayout clOnlineClients, TextView idToolbarTitle,
      IncludeCommissionBinding includeCommission, FrameLayout includeToolbar, SmartRefreshLayout refreshLayout,
      TextView tvOnlineClients, TextView tvMoreClients, TextView tvTitleMoreClients) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOnlineClients = clOnlineClients;
    this.includeCommission = includeCommission;
    this.refreshLayout = refreshLayout;
    this.tvOnlineClients = tvOnlineClients;
    this.tvMoreClients = tvMoreClients;
  }

  /**
   * Abstract here, so what assigning the view model or the listener changes on screen depends on
   * the concrete subclass.
   */
  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  public abstract void setListener(@Nullable ClickHandler listener);
}
