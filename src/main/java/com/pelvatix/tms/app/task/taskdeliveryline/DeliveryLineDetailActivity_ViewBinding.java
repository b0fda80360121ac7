/*
 * Connects DeliveryLineDetailActivity's annotated fields and its back-button handler to views in
 * the inflated layout, and removes those links on unbind. The constructor looks up each view by id
 * and keeps the back view so that unbind can later detach its listener. unbind may be called only
 * once.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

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

public class DeliveryLineDetailActivity_ViewBinding implements Unbinder {
  private DeliveryLineDetailActivity target;

  private View backView;

  @UiThread
  public DeliveryLineDetailActivity_ViewBinding(final DeliveryLineDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so a layout mismatch surfaces at bind time rather than later.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTabDelivery = Utils.findRequiredViewAsType(source, R.id.tab_delivery, "field 'mTabDelivery'", TabLayout.class);
    target.mVprDelivery = Utils.findRequiredViewAsType(source, R.id.vpr_delivery, "field 'mVprDelivery'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap runs onViewClicked once.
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
    DeliveryLineDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling the fields and
    // listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTabDelivery = null;
    target.mVprDelivery = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
