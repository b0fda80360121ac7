/*
 * Connects CarDetailActivity's annotated fields and its back-icon handler to views under a given
 * root. The constructor finds each view by id, checks its type, and stores it in the activity's
 * field. It then wires the back icon to onViewClicked through a debouncing listener. unbind
 * reverses this: it nulls the fields and detaches the listener. The instance keeps the activity
 * and the back view so unbind can reach them, and unbind may run only once.
 */
package com.pelvatix.tms.app.mine.carlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private CarDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener later.
   */
  private View backView;

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a view of another type raises an error whose
    // message names the field.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plateNumber, "field 'mTxtPlateNumber'", TextView.class);
    target.mTxtCarrierCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_carrierCompanyName, "field 'mTxtCarrierCompanyName'", TextView.class);
    target.mTxtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driverName, "field 'mTxtDriverName'", TextView.class);
    target.mTxtCarLoad = Utils.findRequiredViewAsType(source, R.id.txt_carLoad, "field 'mTxtCarLoad'", TextView.class);
    target.mTxtVolume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'mTxtVolume'", TextView.class);
    target.mTxtModel = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'mTxtModel'", TextView.class);
    target.mTxtVehicleType = Utils.findRequiredViewAsType(source, R.id.txt_vehicleType, "field 'mTxtVehicleType'", TextView.class);
    target.mTxtStatusStr = Utils.findRequiredViewAsType(source, R.id.txt_statusStr, "field 'mTxtStatusStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a fast double
    // tap reaches onViewClicked once.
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
    CarDetailActivity target = this.target;
    // A second unbind fails here instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtPlateNumber = null;
    target.mTxtCarrierCompanyName = null;
    target.mTxtDriverName = null;
    target.mTxtCarLoad = null;
    target.mTxtVolume = null;
    target.mTxtModel = null;
    target.mTxtVehicleType = null;
    target.mTxtStatusStr = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
