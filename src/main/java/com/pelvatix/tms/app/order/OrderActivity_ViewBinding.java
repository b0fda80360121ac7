/*
 * Connects OrderActivity's annotated fields and its back-click handler to views found under the
 * given root, and undoes that on unbind. The constructor assigns the fields directly on the
 * target, so those fields cannot be private. unbind may run only once.
 */
package com.pelvatix.tms.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View backView;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.mTabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabOrder'", TabLayout.class);
    target.mVprOrder = Utils.findRequiredViewAsType(source, R.id.vpr_order, "field 'mVprOrder'", ViewPager.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked is not run several times
    // by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabOrder = null;
    target.mVprOrder = null;
    target.mTxtTitle = null;

    // backView is kept only so its listener can be removed here, which drops the anonymous
    // listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
