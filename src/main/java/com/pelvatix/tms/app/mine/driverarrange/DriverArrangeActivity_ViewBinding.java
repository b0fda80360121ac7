/*
 * Wires DriverArrangeActivity's title, right-hand text, tab layout and pager fields to views under
 * the given root. It also sends debounced back-icon clicks to onViewClicked. The instance keeps
 * the activity and the back view, so unbind can null the fields and detach the listener. unbind
 * may be called once; a second call throws IllegalStateException.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.MapViewPager;

public class DriverArrangeActivity_ViewBinding implements Unbinder {
  private DriverArrangeActivity target;

  private View backView;

  @UiThread
  public DriverArrangeActivity_ViewBinding(final DriverArrangeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    // The TabLayout field is looked up by the id tab_task, whose name does not match the field's
    // name.
    target.mTabArrange = Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'mTabArrange'", TabLayout.class);
    // The type check is against MapViewPager, so the layout must use that class for vpr_arrange or
    // the lookup fails.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vpr_arrange, "field 'mViewpager'", MapViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverArrangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail at the check above.
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtRight = null;
    target.mTabArrange = null;
    target.mViewpager = null;

    // Detaching the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
