/*
 * Binds the activity's views by id into its fields and routes clicks on the five action views to
 * onViewClicked, and unbind reverses both steps. Each clickable view is also kept in a field so
 * unbind can remove its listener. unbind may run only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.pelvatix.tms.app.order.ordersign.box;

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

public class OrderBoxSignActivity_ViewBinding implements Unbinder {
  private OrderBoxSignActivity target;

  private View imageView;

  private View backView;

  private View menuView;

  private View refuseView;

  private View confirmView;

  /**
   * The required-view lookups throw when an id is missing from the layout, so layout and fields
   * must stay in step. The string argument only names the field or method in that error message.
   */
  @UiThread
  public OrderBoxSignActivity_ViewBinding(OrderBoxSignActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtStatusStr = Utils.findRequiredViewAsType(source, R.id.txt_statusStr, "field 'mTxtStatusStr'", TextView.class);
    target.mTxtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_orderNum, "field 'mTxtOrderNum'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
    // txt_image is both a field and a click target, so it is looked up once, cast, and also stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_image, "field 'mTxtImage' and method 'onViewClicked'");
    target.mTxtImage = Utils.castView(view, R.id.txt_image, "field 'mTxtImage'", TextView.class);
    imageView = view;
    // A DebouncingOnClickListener drops a click that arrives too soon after one it has just
    // accepted, so a quick double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRlConfirm'", RelativeLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_refuse, "method 'onViewClicked'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    OrderBoxSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a later unbind call fails at once instead of
    // touching nulls.
    this.target = null;
    target.mTxtDemandName = null;
    target.mTxtStatusStr = null;
    target.mTxtOrderNum = null;
    target.mTxtMoney = null;
    target.mRvImgList = null;
    target.mTxtImage = null;
    target.mRvList = null;
    target.mRlConfirm = null;
    target.mRlTitle = null;
    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity through it.
    this.imageView.setOnClickListener(null);
    this.imageView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.menuView.setOnClickListener(null);
    this.menuView = null;
    this.refuseView.setOnClickListener(null);
    this.refuseView = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
  }
}
