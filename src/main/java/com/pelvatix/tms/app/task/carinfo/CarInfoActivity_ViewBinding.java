/*
 * Connects CarInfoActivity's fields and click handling to the views in its layout. The constructor
 * finds each required view and stores it in the activity, failing with a message naming the field
 * or method when a view is missing or of the wrong type. For the five clickable views it installs
 * a DebouncingOnClickListener that forwards to onViewClicked, and it keeps those views in private
 * fields so that unbind can detach the listeners. unbind may run only once: it nulls the
 * activity's fields, removes the listeners and drops its own references, and a second call throws
 * IllegalStateException.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.TmsItemView;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the other view fields below.
   */
  private View viewTivFuel;

  private View viewTxtConfirm;

  private View viewTivHighway;

  private View viewIvBack;

  private View viewTxtRightAdd;

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The view is looked up once as a plain View and then cast, so one instance serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tiv_fuel, "field 'mTivFuel' and method 'onViewClicked'");
    target.mTivFuel = Utils.castView(view, R.id.tiv_fuel, "field 'mTivFuel'", TmsItemView.class);
    viewTivFuel = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the fuel
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRlConfirm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tiv_highway, "field 'mTivHighway' and method 'onViewClicked'");
    target.mTivHighway = Utils.castView(view, R.id.tiv_highway, "field 'mTivHighway'", TmsItemView.class);
    viewTivHighway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtFreight = Utils.findRequiredViewAsType(source, R.id.edt_freight, "field 'mEdtFreight'", ClearEditText.class);
    target.mEdtStartKilometre = Utils.findRequiredViewAsType(source, R.id.edt_startKilometre, "field 'mEdtStartKilometre'", ClearEditText.class);
    target.mEdtEndKilometre = Utils.findRequiredViewAsType(source, R.id.edt_endKilometre, "field 'mEdtEndKilometre'", ClearEditText.class);
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", ClearEditText.class);
    // The back and add buttons have no field in the activity; only the listener's view reference
    // is kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right_add, "method 'onViewClicked'");
    viewTxtRightAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Confirm goes through onViewClicked to submit.
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    viewTxtConfirm = view;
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
    CarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once.
    this.target = null;

    target.mTxtTitle = null;
    target.mTivFuel = null;
    target.mRlConfirm = null;
    target.mTivHighway = null;
    target.mEdtFreight = null;
    target.mEdtStartKilometre = null;
    target.mEdtEndKilometre = null;
    target.mEdtRemark = null;

    // Removing the listeners means the views no longer reach the activity through these anonymous
    // classes.
    viewTivFuel.setOnClickListener(null);
    viewTivFuel = null;
    viewTivHighway.setOnClickListener(null);
    viewTivHighway = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTxtRightAdd.setOnClickListener(null);
    viewTxtRightAdd = null;
    viewTxtConfirm.setOnClickListener(null);
    viewTxtConfirm = null;
  }
}
