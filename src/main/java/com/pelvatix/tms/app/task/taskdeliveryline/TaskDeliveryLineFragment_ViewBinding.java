/*
 * Assigns TaskDeliveryLineFragment's list and swipe-layout fields from the inflated view by id,
 * and sets them back to null on unbind. The fragment keeps the returned Unbinder and calls unbind
 * in onDestroyView.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskDeliveryLineFragment_ViewBinding implements Unbinder {
  private TaskDeliveryLineFragment target;

  @UiThread
  public TaskDeliveryLineFragment_ViewBinding(TaskDeliveryLineFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDeliveryLineFragment target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}
