/*
 * Connects XinGeActivity to its layout by finding five text views by id and storing them in the
 * activity's fields. It then attaches click listeners to the back icon and the register button,
 * and both call onViewClicked with the tapped view. unbind reverses this: it sets the activity's
 * fields to null, detaches both listeners and drops its own references.
 */
package com.pelvatix.tms.app.mine.xinge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class XinGeActivity_ViewBinding implements Unbinder {
  private XinGeActivity target;

  private View viewIvBack;

  private View viewTxtRegister;

  @UiThread
  public XinGeActivity_ViewBinding(final XinGeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a layout mismatch
    // fails as soon as binding runs.
    target.mTxtGroupId = Utils.findRequiredViewAsType(source, R.id.txt_group_id, "field 'mTxtGroupId'", TextView.class);
    target.mTxtUserId = Utils.findRequiredViewAsType(source, R.id.txt_user_id, "field 'mTxtUserId'", TextView.class);
    target.mTxtToken = Utils.findRequiredViewAsType(source, R.id.txt_token, "field 'mTxtToken'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onViewClicked'");
    viewTxtRegister = view;
    // Debouncing keeps a fast double tap on register from starting two registrations at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XinGeActivity target = this.target;
    // Guards against a second unbind, which would otherwise use listener views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtGroupId = null;
    target.mTxtUserId = null;
    target.mTxtToken = null;
    target.mTxtPhone = null;
    target.mTxtTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTxtRegister.setOnClickListener(null);
    viewTxtRegister = null;
  }
}
