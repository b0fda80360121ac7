/*
 * Connects OrderDetailFragment's view fields to the views inside a given root, and disconnects
 * them on unbind. ButterKnife.bind in the fragment yields this object as the Unbinder the fragment
 * stores. The constructor looks up each id and casts it to the field's type, and unbind nulls the
 * same fields. Each binder instance can be unbound only once.
 */
package com.pelvatix.tms.app.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binder as already used.
   */
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the source tree
    // or the view has another type, so every id listed here must exist in the layout passed as
    // source.
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtDeliveryNo = Utils.findRequiredViewAsType(source, R.id.txt_deliveryNo, "field 'mTxtDeliveryNo'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtDemandLocation = Utils.findRequiredViewAsType(source, R.id.txt_demandLocation, "field 'mTxtDemandLocation'", TextView.class);
    target.mTxtOrderCreateBy = Utils.findRequiredViewAsType(source, R.id.txt_orderCreateBy, "field 'mTxtOrderCreateBy'", TextView.class);
    target.mTxtOrderPhone = Utils.findRequiredViewAsType(source, R.id.txt_orderPhone, "field 'mTxtOrderPhone'", TextView.class);
    target.mTxtEstimatedArriveTimeRequireArriveDate = Utils.findRequiredViewAsType(source, R.id.txt_estimatedArriveTime_requireArriveDate, "field 'mTxtEstimatedArriveTimeRequireArriveDate'", TextView.class);
    target.mTxtLineName = Utils.findRequiredViewAsType(source, R.id.txt_lineName, "field 'mTxtLineName'", TextView.class);
    target.mTxtSorder = Utils.findRequiredViewAsType(source, R.id.txt_sorder, "field 'mTxtSorder'", TextView.class);
    target.mTxtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plateNumber, "field 'mTxtPlateNumber'", TextView.class);
    target.mTxtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'mTxtWeight'", TextView.class);
    target.mTxtVolume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'mTxtVolume'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind call throws instead of passing silently, so the fragment may call unbind
    // only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree; the next bind
    // fills them again.
    target.mTxtDemandName = null;
    target.mTxtDeliveryNo = null;
    target.mTxtStatus = null;
    target.mTxtDemandLocation = null;
    target.mTxtOrderCreateBy = null;
    target.mTxtOrderPhone = null;
    target.mTxtEstimatedArriveTimeRequireArriveDate = null;
    target.mTxtLineName = null;
    target.mTxtSorder = null;
    target.mTxtPlateNumber = null;
    target.mTxtWeight = null;
    target.mTxtVolume = null;
    target.mSwipeLayout = null;
  }
}
