/*
 * Wires DemandLogFragment's list and extra view fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.log;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class DemandLogFragment_ViewBinding implements Unbinder {
  private DemandLogFragment target;

  @UiThread
  public DemandLogFragment_ViewBinding(DemandLogFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking rv_list or view fails here with a message
    // naming the field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandLogFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mView = null;
  }
}
