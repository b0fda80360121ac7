/*
 * Assigns CommodityFragment's RecyclerView and SwipeRefreshLayout from the inflated view, and sets
 * them back to null on unbind.
 */
package com.pelvatix.tms.app.order.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.pelvatix.tms.R;

/**
 * 货物清单
 */
public class CommodityFragment_ViewBinding implements Unbinder {
  private CommodityFragment target;

  @UiThread
  public CommodityFragment_ViewBinding(CommodityFragment target, View source) {
    this.target = target;

    target.mRvList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied before it is cleared, so a second unbind fails fast with
    // IllegalStateException.
    CommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so nothing may use them once onDestroyView
    // has run.
    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}
