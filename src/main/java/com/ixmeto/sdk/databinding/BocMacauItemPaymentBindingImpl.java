package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeto.sdk.R;

/**
 * Binds the views of its layout by id and hands them to BocMacauItemPaymentBinding.
 */
public class BocMacauItemPaymentBindingImpl extends BocMacauItemPaymentBinding {
  public BocMacauItemPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (ImageView) root.findViewById(R.id.iv_logo), (ImageView) root.findViewById(R.id.iv_select),
        (LinearLayout) root.findViewById(R.id.ll_content), (TextView) root.findViewById(R.id.tv_hint),
        (TextView) root.findViewById(R.id.tv_marketing), (TextView) root.findViewById(R.id.tv_payment));
  }
}
