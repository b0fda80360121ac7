/*
 * Wires DrivingLicenceInfoActivity to its layout. The constructor fills the activity's four
 * TextView fields from the source view and routes back-button clicks to onViewClicked, and unbind
 * reverses both. The binding keeps the activity and the back view so unbind can clear them, and
 * unbind can run only once.
 */
package com.pelvatix.tms.app.mine.pensonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class DrivingLicenceInfoActivity_ViewBinding implements Unbinder {
  private DrivingLicenceInfoActivity target;

  private View backView;

  @UiThread
  public DrivingLicenceInfoActivity_ViewBinding(final DrivingLicenceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent or the view is not a TextView,
    // so the layout and these fields must stay in step.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDrivingLicenceCode = Utils.findRequiredViewAsType(source, R.id.txt_drivingLicenceCode, "field 'mTxtDrivingLicenceCode'", TextView.class);
    target.mTxtDriverClass = Utils.findRequiredViewAsType(source, R.id.txt_driverClass, "field 'mTxtDriverClass'", TextView.class);
    target.mTxtDriverValidity = Utils.findRequiredViewAsType(source, R.id.txt_driverValidity, "field 'mTxtDriverValidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a second click that arrives while one is still being handled.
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
    DrivingLicenceInfoActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtDrivingLicenceCode = null;
    target.mTxtDriverClass = null;
    target.mTxtDriverValidity = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
