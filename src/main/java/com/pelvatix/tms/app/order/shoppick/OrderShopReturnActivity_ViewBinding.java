/*
 * Binds OrderShopReturnActivity's annotated fields to their views by id, and routes clicks on
 * iv_back to onViewClicked through a DebouncingOnClickListener, which ignores rapid repeated
 * clicks. unbind reverses this once: it nulls the fields and the back listener, and a second call
 * throws IllegalStateException.
 */
package com.pelvatix.tms.app.order.shoppick;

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

public class OrderShopReturnActivity_ViewBinding implements Unbinder {
  private OrderShopReturnActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public OrderShopReturnActivity_ViewBinding(final OrderShopReturnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has the wrong type; the string
    // names the field in that error.
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    OrderShopReturnActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDemandName = null;
    target.mTxtStatus = null;
    target.mTxtNum = null;
    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mTxtTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
