/*
 * Connects the restock list screen's title, list and refresh-layout fields, and its back and
 * filter clicks, to the inflated layout. Both clicks go through debouncing listeners to the
 * activity's onViewClicked. unbind nulls the fields and removes the listeners. The activity
 * discards the Unbinder returned by ButterKnife.bind, so the binding stays in place for the
 * activity's lifetime.
 */
package com.pelvatix.tms.app.mine.buyin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class BuyInListActivity_ViewBinding implements Unbinder {
  private BuyInListActivity target;

  private View viewBack;

  private View viewRight;

  @UiThread
  public BuyInListActivity_ViewBinding(final BuyInListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, or if the view is not of the requested class.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The back and filter views are kept only so unbind can detach their listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyInListActivity target = this.target;
    // A repeated unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRvList = null;
    target.mSwipeLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
