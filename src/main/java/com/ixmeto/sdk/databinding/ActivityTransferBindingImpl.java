/*
 * Looks up no child views and passes only the root to the base binding, so any child view must be
 * found on the root directly.
 */
package com.ixmeto.sdk.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the views of its layout by id and hands them to ActivityTransferBinding.
 */
public class ActivityTransferBindingImpl extends ActivityTransferBinding {
  public ActivityTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }
}
