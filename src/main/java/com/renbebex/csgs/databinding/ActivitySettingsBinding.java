package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.presenter.ClickHandler;

/**
 * Base binding for the settings screen. It exposes the change-info, about and cache texts and the
 * logout button, which all share one click handler variable.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeInfoText;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final MaterialButton logoutButton;

  @Bindable
  public ClickHandler listener;

  /**
   * The toolbar, view1 and view3 are accepted but not kept as fields.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeToolbar, TextView changeInfoText, TextView aboutText, TextView cacheText,
      MaterialButton logoutButton, View view1, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeInfoText = changeInfoText;
    this.aboutText = aboutText;
    this.cacheText = cacheText;
    this.logoutButton = logoutButton;
  }

  public abstract void setListener(@Nullable ClickHandler listener);
}
