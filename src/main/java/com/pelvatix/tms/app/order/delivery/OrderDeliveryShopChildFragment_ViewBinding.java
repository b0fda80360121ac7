/*
 * Binds the fragment's list view from its inflated layout and clears it again on unbind.
 */
package com.pelvatix.tms.app.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderDeliveryShopChildFragment_ViewBinding implements Unbinder {
  private OrderDeliveryShopChildFragment fragment;

  @UiThread
  public OrderDeliveryShopChildFragment_ViewBinding(OrderDeliveryShopChildFragment fragment,
      View source) {
    this.fragment = fragment;
    // Fails at bind time if the layout has no rv_list of type RecyclerView.
    fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryShopChildFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRvList = null;
  }
}
