/*
 * Base binding for the push-client result screen. It holds proxies for two view stubs, one for the
 * failed state and one for the succeeded state; the toolbar view passed in is not kept.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityPushClientResultBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy failedStub;

  @NonNull
  public final ViewStubProxy succeedStub;

  public ActivityPushClientResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View includeToolbar, ViewStubProxy vbFailed, ViewStubProxy vbSucceed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failedStub = vbFailed;
    this.succeedStub = vbSucceed;
  }
}
