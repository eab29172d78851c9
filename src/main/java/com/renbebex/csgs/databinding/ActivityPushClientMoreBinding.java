/*
 * Holds typed handles for the push-client detail form, five edit fields and a submit button, plus
 * two bindable variables: the client data and a click handler. A concrete subclass fills the
 * handles from the inflated layout and copies ClientPushBean values into the edits.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renbebex.csgs.data.bean.ClientPushBean;

import app.core.presenter.ClickHandler;

public abstract class ActivityPushClientMoreBinding extends ViewDataBinding {
  @NonNull
  public final EditText ageEdit;

  @NonNull
  public final EditText occupationEdit;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final EditText projectEdit;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Assign these through the setters below rather than directly, because the subclass setters also
   * mark the binding dirty and request a rebind.
   */
  @Bindable
  public ClickHandler listener;

  @Bindable
  public ClientPushBean clientPush;

  /**
   * Only the five edits and the submit button are kept as fields; the toolbar and the client label
   * texts are received but not stored.
   */
  public ActivityPushClientMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText ageEdit, EditText occupationEdit, EditText remarkEdit, EditText priceEdit,
      EditText projectEdit, View includeToolbar, MaterialButton submitButton, TextView tvClientAge,
      TextView tvClientCareer, TextView tvClientDetail, TextView tvClientIntention,
      TextView tvClientNote, TextView tvClientPrice, TextView tvClientProject, TextView tvRemain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageEdit = ageEdit;
    this.occupationEdit = occupationEdit;
    this.remarkEdit = remarkEdit;
    this.priceEdit = priceEdit;
    this.projectEdit = projectEdit;
    this.submitButton = submitButton;
  }

  public abstract void setListener(@Nullable ClickHandler listener);

  public abstract void setClientPush(@Nullable ClientPushBean clientPush);
}
