/*
 * Connects FunctionFragment's list, refresh layout and status bar views to a given root, and
 * clears them again on unbind, throwing if unbind runs twice.
 */
package com.pelvatix.tms.app.order.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // The status bar field is a plain View, so the view is checked only for presence and not for
    // type.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'mViewStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mViewStatusBar = null;
  }
}
