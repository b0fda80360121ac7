/*
 * Binds the buy-in sign screen's views into the activity's fields and routes two clicks to its
 * onViewClicked. The constructor looks up each id in the given root view and fails if a view is
 * missing or has the wrong type. The confirm text is both a field and a click target, while the
 * back icon is only a click target. unbind reverses this once: it clears the fields and both
 * listeners, and it throws if called again.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ClearEditText;

public class OrderSignBuyInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private OrderSignBuyInActivity target;

  /**
   * These two views are kept only so that unbind can remove the click listeners set on them.
   */
  private View viewTxtConfirm;

  private View viewIvBack;

  @UiThread
  public OrderSignBuyInActivity_ViewBinding(final OrderSignBuyInActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_orderNo, "field 'mTxtOrderNo'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtGoods = Utils.findRequiredViewAsType(source, R.id.txt_goods, "field 'mTxtGoods'", TextView.class);
    target.mTxtGoodsNum = Utils.findRequiredViewAsType(source, R.id.txt_goodsNum, "field 'mTxtGoodsNum'", TextView.class);
    target.mTxtSendNum = Utils.findRequiredViewAsType(source, R.id.txt_sendNum, "field 'mTxtSendNum'", TextView.class);
    // Bound and type-checked as a ClearEditText, so the view with this id in the layout must be
    // one.
    target.mEdtSupplyNum = Utils.findRequiredViewAsType(source, R.id.txt_supplyNum, "field 'mEdtSupplyNum'", ClearEditText.class);
    target.mTxtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'mTxtUnit'", TextView.class);
    target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'mEdtPrice'", ClearEditText.class);
    target.mTxtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'mTxtTotalPrice'", TextView.class);
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", ClearEditText.class);
    target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRlConfirm'", RelativeLayout.class);
    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
    // The description string names both uses, so an error for a missing view mentions the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'mTxtConfirm' and method 'onViewClicked'");
    target.mTxtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'mTxtConfirm'", TextView.class);
    viewTxtConfirm = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon is not stored in a field of the activity; only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSignBuyInActivity target = this.target;
    // A second unbind call fails here rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtDemandName = null;
    target.mTxtOrderNo = null;
    target.mTxtStatus = null;
    target.mTxtGoods = null;
    target.mTxtGoodsNum = null;
    target.mTxtSendNum = null;
    target.mEdtSupplyNum = null;
    target.mTxtUnit = null;
    target.mEdtPrice = null;
    target.mTxtTotalPrice = null;
    target.mEdtRemark = null;
    target.mRlConfirm = null;
    target.mRvImgList = null;
    target.mTxtConfirm = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners capture.
    viewTxtConfirm.setOnClickListener(null);
    viewTxtConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
