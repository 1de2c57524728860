/*
 * Works like BocMacauItemPaymentBindingImpl but looks up no hint view, so five views reach the
 * base binding: logo, selection mark, container, marketing and name, in that order.
 */
package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixmeto.sdk.R;

/**
 * Binds the views of its layout by id and hands them to BocMacauItemPaymentEnBinding.
 */
public class BocMacauItemPaymentEnBindingImpl extends BocMacauItemPaymentEnBinding {
  public BocMacauItemPaymentEnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.iv_logo), root.findViewById(R.id.iv_select),
        root.findViewById(R.id.ll_content), root.findViewById(R.id.tv_marketing),
        root.findViewById(R.id.tv_payment));
  }
}
