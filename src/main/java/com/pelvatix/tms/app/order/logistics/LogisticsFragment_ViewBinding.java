/*
 * Connects the logistics fragment's view fields to views found by id in an inflated layout, and
 * later clears them. The constructor assigns every field at once. unbind sets them all to null, so
 * the fragment holds no views after its view is destroyed.
 */
package com.pelvatix.tms.app.order.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  @UiThread
  public LogisticsFragment_ViewBinding(LogisticsFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the quoted field name is
    // used in the failure message.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTxtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driverName, "field 'mTxtDriverName'", TextView.class);
    target.mTxtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phoneNum, "field 'mTxtPhoneNum'", TextView.class);
    target.mTxtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plateNumber, "field 'mTxtPlateNumber'", TextView.class);
    target.mTxtLineName = Utils.findRequiredViewAsType(source, R.id.txt_lineName, "field 'mTxtLineName'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields to mark the binding as used.
    this.target = null;

    target.mIvHead = null;
    target.mTxtDriverName = null;
    target.mTxtPhoneNum = null;
    target.mTxtPlateNumber = null;
    target.mTxtLineName = null;
    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}
