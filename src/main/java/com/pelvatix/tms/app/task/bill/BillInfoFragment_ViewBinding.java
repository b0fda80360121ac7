/*
 * Looks up rv_list in the inflated layout and stores it in the fragment's mRvList. ButterKnife
 * fails with a message naming the field if the view is missing or of the wrong type. unbind nulls
 * the field and may run only once; a second call throws IllegalStateException.
 */
package com.pelvatix.tms.app.task.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class BillInfoFragment_ViewBinding implements Unbinder {
  private BillInfoFragment target;

  @UiThread
  public BillInfoFragment_ViewBinding(BillInfoFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
