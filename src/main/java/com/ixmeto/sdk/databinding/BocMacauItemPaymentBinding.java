/*
 * Data binding class for the boc_macau_item_payment row layout, holding six views: ImageViews
 * ivLogo and ivSelect, LinearLayout llContent, and TextViews tvHint, tvMarketing and tvPayment.
 * The static inflate and bind methods all reach the same layout id, and the overloads without a
 * component fill in DataBindingUtil's default.
 */
package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeto.sdk.R;

public abstract class BocMacauItemPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMarketing;

  @NonNull
  public final TextView tvPayment;

  /**
   * All six views come from the inflated tree and are stored in final fields, so a row binding
   * always refers to the same views.
   */
  protected BocMacauItemPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, ImageView ivSelect, LinearLayout llContent, TextView tvHint,
      TextView tvMarketing, TextView tvPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.llContent = llContent;
    this.tvHint = tvHint;
    this.tvMarketing = tvMarketing;
    this.tvPayment = tvPayment;
  }

  @NonNull
  public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row into the given parent. attachToRoot decides whether the row is added there,
   * and a non-null parent supplies layout params either way.
   */
  @Deprecated
  @NonNull
  public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BocMacauItemPaymentBinding>inflateInternal(inflater, R.layout.boc_macau_item_payment, root, attachToRoot, component);
  }

  @NonNull
  public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the row is inflated detached, and the caller places it.
   */
  @Deprecated
  @NonNull
  public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BocMacauItemPaymentBinding>inflateInternal(inflater, R.layout.boc_macau_item_payment, null, false, component);
  }

  public static BocMacauItemPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from boc_macau_item_payment.
   */
  @Deprecated
  public static BocMacauItemPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BocMacauItemPaymentBinding)bind(component, view, R.layout.boc_macau_item_payment);
  }
}
