/*
 * Data binding class for the boc_macau_item_payment_en row layout. It holds the same views as the
 * boc_macau_item_payment row except tvHint, so its constructor takes five views instead of six.
 * The inflate and bind overloads follow the same pattern, with R.layout.boc_macau_item_payment_en
 * as the layout id.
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

public abstract class BocMacauItemPaymentEnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMarketing;

  @NonNull
  public final TextView tvPayment;

  /**
   * The five views are found in the inflated tree before this runs and are fixed in final fields.
   */
  protected BocMacauItemPaymentEnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogo, ImageView ivSelect, LinearLayout llContent,
      TextView tvMarketing, TextView tvPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.llContent = llContent;
    this.tvMarketing = tvMarketing;
    this.tvPayment = tvPayment;
  }

  /**
   * Fills in DataBindingUtil's default component and defers to the four-argument inflate.
   */
  @NonNull
  public static BocMacauItemPaymentEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BocMacauItemPaymentEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BocMacauItemPaymentEnBinding>inflateInternal(inflater, R.layout.boc_macau_item_payment_en, root, attachToRoot, component);
  }

  @NonNull
  public static BocMacauItemPaymentEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the returned root is detached until the
   * caller adds it.
   */
  @Deprecated
  @NonNull
  public static BocMacauItemPaymentEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BocMacauItemPaymentEnBinding>inflateInternal(inflater, R.layout.boc_macau_item_payment_en, null, false, component);
  }

  public static BocMacauItemPaymentEnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from boc_macau_item_payment_en.
   */
  @Deprecated
  public static BocMacauItemPaymentEnBinding bind(@NonNull View view, @Nullable Object component) {
    return (BocMacauItemPaymentEnBinding)bind(component, view, R.layout.boc_macau_item_payment_en);
  }
}
