/*
 * Binds the cashier dialog: the channel list, hint and title views are found under the root and
 * passed to the base binding. CashierTest reads the same ids from the shown dialog.
 */
package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixmeto.sdk.R;

/**
 * Binds the views of its layout by id and hands them to BocMacauPayDialogBinding.
 */
public class BocMacauPayDialogBindingImpl extends BocMacauPayDialogBinding {
  public BocMacauPayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.lv_payment), root.findViewById(R.id.tv_hint),
        root.findViewById(R.id.tv_title));
  }
}
