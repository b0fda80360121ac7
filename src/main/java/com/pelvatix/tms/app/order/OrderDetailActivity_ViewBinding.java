/*
 * Wires OrderDetailActivity's five bound fields and routes clicks from six views to its single
 * onViewClicked(View) handler, which branches on the view id. Each clickable view is also kept in
 * a field of its own, so unbind can later detach exactly those listeners. Construction requires
 * every id to exist in the source hierarchy; unbind reverses everything and may be called only
 * once.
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
import com.pelvatix.tms.widget.floatactionbutton.FloatingActionsMenu;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View backView;

  private View checkInDifferenceView;

  private View rejectionView;

  private View receiptOrderView;

  private View signView;

  private View overlayView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTabTask = Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'mTabTask'", TabLayout.class);
    target.mVprTask = Utils.findRequiredViewAsType(source, R.id.vpr_task, "field 'mVprTask'", ViewPager.class);
    target.multipleActions = Utils.findRequiredViewAsType(source, R.id.multiple_actions, "field 'multipleActions'", FloatingActionsMenu.class);
    // The overlay is both a field and a click source, so it is assigned to target.mOverlay and
    // also kept in overlayView.
    view = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlay' and method 'onViewClicked'");
    target.mOverlay = view;
    overlayView = view;
    // Passes the clicked view through, so onViewClicked can tell the six sources apart by id; the
    // debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining five views are click sources only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_checkIn_difference, "method 'onViewClicked'");
    checkInDifferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_rejection, "method 'onViewClicked'");
    rejectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_receiptOrder, "method 'onViewClicked'");
    receiptOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sign, "method 'onViewClicked'");
    signView = view;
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
    OrderDetailActivity target = this.target;
    // Rejects a second unbind, because target is cleared just below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the activity's references to its views; any use of them after unbind would hit null.
    target.mTxtTitle = null;
    target.mTabTask = null;
    target.mVprTask = null;
    target.multipleActions = null;
    target.mOverlay = null;

    // Each listener is removed before its held view is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    overlayView.setOnClickListener(null);
    overlayView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkInDifferenceView.setOnClickListener(null);
    checkInDifferenceView = null;
    rejectionView.setOnClickListener(null);
    rejectionView = null;
    receiptOrderView.setOnClickListener(null);
    receiptOrderView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
