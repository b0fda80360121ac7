/*
 * Binds PersonalActivity's ten view fields and three click targets from the source view, and
 * unbind clears them again. Each clickable view is stored in its own field so unbind can detach
 * its listener. The two row layouts are both assigned to the activity's fields and wired to
 * onViewClicked(View). Only the back view triggers two handlers per click, and unbind may run only
 * once.
 */
package com.pelvatix.tms.app.mine.pensonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View idCardInfoView;

  private View drivingLicenceView;

  private View backView;

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The photo field is looked up as CircleImageView, so the layout must use that widget type for
    // this id.
    target.mIvDriverPhoto = Utils.findRequiredViewAsType(source, R.id.iv_driverPhoto, "field 'mIvDriverPhoto'", CircleImageView.class);
    target.mTxtEditDriverPhoto = Utils.findRequiredViewAsType(source, R.id.txt_editDriverPhoto, "field 'mTxtEditDriverPhoto'", TextView.class);
    target.mTxtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driverName, "field 'mTxtDriverName'", TextView.class);
    target.mTxtDriverCode = Utils.findRequiredViewAsType(source, R.id.txt_driverCode, "field 'mTxtDriverCode'", TextView.class);
    target.mTxtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phoneNum, "field 'mTxtPhoneNum'", TextView.class);
    target.mTxtCarrierCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_carrierCompanyName, "field 'mTxtCarrierCompanyName'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    // Each row layout is found once as a plain view, then castView checks that it is a
    // RelativeLayout. The same view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.rLayout_IdCardInfo, "field 'mRLayoutIdCardInfo' and method 'onViewClicked'");
    target.mRLayoutIdCardInfo = Utils.castView(view, R.id.rLayout_IdCardInfo, "field 'mRLayoutIdCardInfo'", RelativeLayout.class);
    idCardInfoView = view;
    // The debounced listener drops a repeat tap that arrives before the earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rLayout_drivingLicence, "field 'mRLayoutDrivingLicence' and method 'onViewClicked'");
    target.mRLayoutDrivingLicence = Utils.castView(view, R.id.rLayout_drivingLicence, "field 'mRLayoutDrivingLicence'", RelativeLayout.class);
    drivingLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message names both handlers because this id is bound to two methods.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked' and method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument handler runs first, then the one that finishes the activity, always in
        // this order.
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mTxtTitle = null;
    target.mIvDriverPhoto = null;
    target.mTxtEditDriverPhoto = null;
    target.mTxtDriverName = null;
    target.mTxtDriverCode = null;
    target.mTxtPhoneNum = null;
    target.mTxtCarrierCompanyName = null;
    target.mImageView = null;
    target.mRLayoutIdCardInfo = null;
    target.mRLayoutDrivingLicence = null;

    // Listeners are removed so the detached views no longer call into the activity.
    idCardInfoView.setOnClickListener(null);
    idCardInfoView = null;
    drivingLicenceView.setOnClickListener(null);
    drivingLicenceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
