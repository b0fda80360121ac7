/*
 * Finds TaskPackageFragment's list and four count text views in the inflated layout and assigns
 * them to its fields; unbind nulls them all.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskPackageFragment_ViewBinding implements Unbinder {
  private TaskPackageFragment target;

  @UiThread
  public TaskPackageFragment_ViewBinding(TaskPackageFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // with a message naming the field, before the fragment can use it.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTxtSignNum = Utils.findRequiredViewAsType(source, R.id.txt_sign_num, "field 'mTxtSignNum'", TextView.class);
    target.mTxtPickNum = Utils.findRequiredViewAsType(source, R.id.txt_pick_num, "field 'mTxtPickNum'", TextView.class);
    target.mTxtSendNum = Utils.findRequiredViewAsType(source, R.id.txt_send_num, "field 'mTxtSendNum'", TextView.class);
    target.mTxtRejectNum = Utils.findRequiredViewAsType(source, R.id.txt_reject_num, "field 'mTxtRejectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPackageFragment target = this.target;
    // Setting target to null first makes any later unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTxtSignNum = null;
    target.mTxtPickNum = null;
    target.mTxtSendNum = null;
    target.mTxtRejectNum = null;
  }
}
