/*
 * Connects DeliveryInfoFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id in the source view and assigns the matching
 * field, and unbind sets every one of those fields back to null. The fragment gets an instance
 * from ButterKnife.bind and calls unbind from onDestroyView, so the fields are only usable between
 * those two points.
 */
package com.pelvatix.tms.app.task.deliveryinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class DeliveryInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private DeliveryInfoFragment target;

  @UiThread
  public DeliveryInfoFragment_ViewBinding(DeliveryInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here rather than
    // leaving the field null. The txt_sendTime id feeds mTxtCreateTime.
    target.mTxtLineName = Utils.findRequiredViewAsType(source, R.id.txt_lineName, "field 'mTxtLineName'", TextView.class);
    target.mTxtDeliveryNo = Utils.findRequiredViewAsType(source, R.id.txt_deliveryNo, "field 'mTxtDeliveryNo'", TextView.class);
    target.mTxtPlatformName = Utils.findRequiredViewAsType(source, R.id.txt_platformName, "field 'mTxtPlatformName'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_orderNum, "field 'mTxtOrderNum'", TextView.class);
    target.mTxtMileage = Utils.findRequiredViewAsType(source, R.id.txt_mileage, "field 'mTxtMileage'", TextView.class);
    target.mTxtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plateNumber, "field 'mTxtPlateNumber'", TextView.class);
    target.mTxtVolume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'mTxtVolume'", TextView.class);
    target.mTxtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'mTxtWeight'", TextView.class);
    target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_sendTime, "field 'mTxtCreateTime'", TextView.class);
    target.mLlArrangeDate = Utils.findRequiredViewAsType(source, R.id.ll_arrangeDate, "field 'mLlArrangeDate'", LinearLayout.class);
    target.mTxtArrangeDate = Utils.findRequiredViewAsType(source, R.id.txt_arrangeDate, "field 'mTxtArrangeDate'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTxtDemandNum = Utils.findRequiredViewAsType(source, R.id.txt_demand_num, "field 'mTxtDemandNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryInfoFragment target = this.target;
    // The reference is cleared before the fields, so any repeat call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields bound in the constructor are cleared here, matching the fifteen lookups
    // above. A newly added binding needs a line in both places.
    target.mTxtLineName = null;
    target.mTxtDeliveryNo = null;
    target.mTxtPlatformName = null;
    target.mTxtStatus = null;
    target.mTxtOrderNum = null;
    target.mTxtMileage = null;
    target.mTxtPlateNumber = null;
    target.mTxtVolume = null;
    target.mTxtWeight = null;
    target.mTxtCreateTime = null;
    target.mLlArrangeDate = null;
    target.mTxtArrangeDate = null;
    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mTxtDemandNum = null;
  }
}
