/*
 * Fills and clears OrderTodoFragment's RecyclerView and SwipeRefreshLayout fields. The constructor
 * assigns both from source by layout id, and unbind sets them and its own target back to null.
 */
package com.pelvatix.tms.app.order.todo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.pelvatix.tms.R;

public class OrderTodoFragment_ViewBinding implements Unbinder {
  private OrderTodoFragment target;

  @UiThread
  public OrderTodoFragment_ViewBinding(OrderTodoFragment target, View source) {
    this.target = target;

    target.mRvList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTodoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}
