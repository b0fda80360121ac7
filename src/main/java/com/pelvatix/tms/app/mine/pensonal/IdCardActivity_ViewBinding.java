/*
 * Binds IdCardActivity's six TextView fields from the source view and routes back-button clicks to
 * onViewClicked. unbind sets those fields to null and detaches the listener. Only backView carries
 * a listener, so it is the one view kept besides the target.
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

public class IdCardActivity_ViewBinding implements Unbinder {
  private IdCardActivity target;

  private View backView;

  @UiThread
  public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view is not a
    // TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'mTxtBirthday'", TextView.class);
    target.mTxtIdIssued = Utils.findRequiredViewAsType(source, R.id.txt_idIssued, "field 'mTxtIdIssued'", TextView.class);
    target.mTxtIdValidity = Utils.findRequiredViewAsType(source, R.id.txt_idValidity, "field 'mTxtIdValidity'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
    target.mTxtIdentityCardCode = Utils.findRequiredViewAsType(source, R.id.txt_identityCardCode, "field 'mTxtIdentityCardCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Clicks go through a debouncing listener, so a repeat tap that arrives while an earlier one
    // is being handled is dropped rather than calling finish twice.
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
    IdCardActivity target = this.target;
    // Guards against a second unbind. The target reference is cleared before the fields, so this
    // check catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtBirthday = null;
    target.mTxtIdIssued = null;
    target.mTxtIdValidity = null;
    target.mTxtAddress = null;
    target.mTxtIdentityCardCode = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
