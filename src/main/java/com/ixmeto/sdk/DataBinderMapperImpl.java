/*
 * Resolves data-binding classes for this module's five layouts. A layout resource id is first
 * mapped to a small internal constant. getDataBinder then checks that the root view's tag names
 * the same layout and constructs the matching binding class. getLayoutId does the reverse, mapping
 * a tag string to a resource id. The binding-id table holds only "_all", and collectDependencies
 * adds the base adapters mapper so lookups also cover that library.
 */
package com.ixmeto.sdk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixmeto.sdk.databinding.ActivityAdBindingImpl;
import com.ixmeto.sdk.databinding.ActivityTransferBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentEnBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauPayDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYAD = 1;

  private static final int LAYOUT_ACTIVITYTRANSFER = 2;

  private static final int LAYOUT_BOCMACAUITEMPAYMENT = 3;

  private static final int LAYOUT_BOCMACAUITEMPAYMENTEN = 4;

  private static final int LAYOUT_BOCMACAUPAYDIALOG = 5;

  /**
   * SparseIntArray.get returns 0 for an absent key. With constants starting at 1, callers can
   * treat 0 as an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmeto.sdk.R.layout.activity_ad, LAYOUT_ACTIVITYAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmeto.sdk.R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmeto.sdk.R.layout.boc_macau_item_payment, LAYOUT_BOCMACAUITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmeto.sdk.R.layout.boc_macau_item_payment_en, LAYOUT_BOCMACAUITEMPAYMENTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmeto.sdk.R.layout.boc_macau_pay_dialog, LAYOUT_BOCMACAUPAYDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.boc_macau_pay_dialog maps to 5 and needs the tag
    // "layout/boc_macau_pay_dialog_0". A layout id that is not in the table gives 0, and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so the method throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAD: {
          if ("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBindingImpl(component, view);
          }
          // A tag naming a different layout means the view and the layout id disagree, so the
          // method throws rather than building the wrong binding.
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOCMACAUITEMPAYMENT: {
          if ("layout/boc_macau_item_payment_0".equals(tag)) {
            return new BocMacauItemPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boc_macau_item_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOCMACAUITEMPAYMENTEN: {
          if ("layout/boc_macau_item_payment_en_0".equals(tag)) {
            return new BocMacauItemPaymentEnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boc_macau_item_payment_en is invalid. Received: " + tag);
        }
        case  LAYOUT_BOCMACAUPAYDIALOG: {
          if ("layout/boc_macau_pay_dialog_0".equals(tag)) {
            return new BocMacauPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boc_macau_pay_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form only checks the first view's tag for a known layout; every path that does not
    // throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, the same "no layout" value the lookups above use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adding the base adapters mapper lets lookups reach that library's bindings as well.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each holder class is initialized only on first access to its sKeys, so these tables are built
   * on the first call to convertBrIdToString or getLayoutId.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_ad_0", com.ixmeto.sdk.R.layout.activity_ad);
      sKeys.put("layout/activity_transfer_0", com.ixmeto.sdk.R.layout.activity_transfer);
      sKeys.put("layout/boc_macau_item_payment_0", com.ixmeto.sdk.R.layout.boc_macau_item_payment);
      sKeys.put("layout/boc_macau_item_payment_en_0", com.ixmeto.sdk.R.layout.boc_macau_item_payment_en);
      sKeys.put("layout/boc_macau_pay_dialog_0", com.ixmeto.sdk.R.layout.boc_macau_pay_dialog);
    }
  }
}
