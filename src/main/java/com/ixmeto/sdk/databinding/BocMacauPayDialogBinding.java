/*
 * Data binding class for the boc_macau_pay_dialog layout, exposing ListView lvPayment and
 * TextViews tvHint and tvTitle as final fields. Inflate and bind calls that omit a component use
 * DataBindingUtil's default, and all of them resolve to R.layout.boc_macau_pay_dialog.
 */
package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeto.sdk.R;

public abstract class BocMacauPayDialogBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvPayment;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three views are looked up in the inflated tree beforehand and assigned once here.
   */
  protected BocMacauPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvPayment, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvPayment = lvPayment;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BocMacauPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the dialog layout into root, adding it there only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static BocMacauPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BocMacauPayDialogBinding>inflateInternal(inflater, R.layout.boc_macau_pay_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BocMacauPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static BocMacauPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BocMacauPayDialogBinding>inflateInternal(inflater, R.layout.boc_macau_pay_dialog, null, false, component);
  }

  public static BocMacauPayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the generic binding result, which holds only for a view inflated from
   * boc_macau_pay_dialog.
   */
  @Deprecated
  public static BocMacauPayDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BocMacauPayDialogBinding)bind(component, view, R.layout.boc_macau_pay_dialog);
  }
}
