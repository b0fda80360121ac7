/*
 * Binds DataCollectListActivity's annotated fields to views found in source and wires the back
 * button's click to onViewClicked. The button is kept so unbind can detach its listener. unbind
 * clears every reference it set and may run only once.
 */
package com.pelvatix.tms.app.task.datacollection;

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

public class DataCollectListActivity_ViewBinding implements Unbinder {
  private DataCollectListActivity target;

  private View backView;

  /**
   * Each lookup throws an exception naming the field or method if its id is missing from source,
   * so the layout must contain all five ids.
   */
  @UiThread
  public DataCollectListActivity_ViewBinding(final DataCollectListActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a tap that closely follows another, so one burst of taps does
    // not call finish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCollectListActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTip = null;
    target.mRvList = null;
    target.mSwipeLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
