/*
 * Assigns OrderFragment's tab strip and pager from the inflated content view and clears them on
 * unbind; there are no click handlers, so no listeners need detaching.
 */
package com.pelvatix.tms.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Throws if either id is absent or of the wrong type, and names the field in the message.
    target.mTabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabOrder'", TabLayout.class);
    target.mVprOrder = Utils.findRequiredViewAsType(source, R.id.vpr_order, "field 'mVprOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabOrder = null;
    target.mVprOrder = null;
  }
}
