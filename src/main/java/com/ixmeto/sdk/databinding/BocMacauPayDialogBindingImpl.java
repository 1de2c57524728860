package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeto.sdk.R;

/**
 * Binds the views of its layout by id and hands them to BocMacauPayDialogBinding.
 */
public class BocMacauPayDialogBindingImpl extends BocMacauPayDialogBinding {
  public BocMacauPayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (ListView) root.findViewById(R.id.lv_payment), (TextView) root.findViewById(R.id.tv_hint),
        (TextView) root.findViewById(R.id.tv_title));
  }
}
