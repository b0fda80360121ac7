/*
 * Attaches UpdatePasswordActivity's title, three password fields and two clickable views to the
 * activity. Both clicks go to the single onViewClicked(View), which branches on the view id. The
 * listeners are debouncing, so a rapid second tap is dropped. unbind reverses all of this by
 * nulling the fields and listeners, and it throws if called twice.
 */
package com.pelvatix.tms.app.mine.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ClearEditText;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View backView;

  private View commitView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mCetOldpwd = Utils.findRequiredViewAsType(source, R.id.input_oldpwd, "field 'mCetOldpwd'", ClearEditText.class);
    target.mCetNewpwd = Utils.findRequiredViewAsType(source, R.id.input_newpwd, "field 'mCetNewpwd'", ClearEditText.class);
    target.mCetReppwd = Utils.findRequiredViewAsType(source, R.id.input_reppwd, "field 'mCetReppwd'", ClearEditText.class);
    // The local view is reused for both click targets, and each is also kept in its own field so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch on getId can choose between back
        // and commit.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mCetOldpwd = null;
    target.mCetNewpwd = null;
    target.mCetReppwd = null;

    // Removing the listeners releases their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
