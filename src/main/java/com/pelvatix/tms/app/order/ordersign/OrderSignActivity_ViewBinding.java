/*
 * Copies the views of the order-sign layout into fields of `OrderSignActivity` and sends clicks on
 * six views to its `onViewClicked`. The constructor does all lookups and listener wiring in one
 * pass and keeps the six clickable views in its own fields. `unbind` then clears the activity's
 * fields and detaches those listeners. `unbind` must follow construction and may run only once; a
 * second call throws.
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

public class OrderSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; `unbind` sets this to null, and a null value marks the
   * bindings as already cleared.
   */
  private OrderSignActivity target;

  /**
   * The clickable views are kept here, separate from the activity fields, so `unbind` can still
   * reach them to remove their listeners.
   */
  private View txtImageView;

  private View txtRefuseView;

  private View txtConfirmView;

  private View txtPayAllView;

  private View ivBackView;

  private View ivMenuView;

  @UiThread
  public OrderSignActivity_ViewBinding(OrderSignActivity target, View source) {
    this.target = target;

    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRLConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRLConfirm'", RelativeLayout.class);
    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.txt_image, "field 'mTxtImgRight' and method 'onViewClicked'");
    target.mTxtImgRight = Utils.castView(view, R.id.txt_image, "field 'mTxtImgRight'", TextView.class);
    txtImageView = view;
    // The debouncing listener drops rapid repeat clicks before `doClick` forwards the view to the
    // activity, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_refuse, "field 'mTxtRefuse' and method 'onViewClicked'");
    target.mTxtRefuse = Utils.castView(view, R.id.txt_refuse, "field 'mTxtRefuse'", TextView.class);
    txtRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'mTxtConfirm' and method 'onViewClicked'");
    target.mTxtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'mTxtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payAll, "field 'mTxtPayAll' and method 'onViewClicked'");
    target.mTxtPayAll = Utils.castView(view, R.id.txt_payAll, "field 'mTxtPayAll'", TextView.class);
    txtPayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtHeji = Utils.findRequiredViewAsType(source, R.id.txt_heji, "field 'mTxtHeji'", TextView.class);
    target.mTxtAllPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_allPayMoney, "field 'mTxtAllPayMoney'", TextView.class);
    target.mTxtInspectWay = Utils.findRequiredViewAsType(source, R.id.txt_inspectWay, "field 'mTxtInspectWay'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // `iv_back` and `iv_menu` bind only a click handler and no activity field, so this class holds
    // the only reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing anything, so a repeated
    // call fails at the check instead of touching cleared views.
    OrderSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDemandName = null;
    target.mTxtNum = null;
    target.mTxtMoney = null;
    target.mTxtStatus = null;
    target.mRvList = null;
    target.mRLConfirm = null;
    target.mRvImgList = null;
    target.mTxtImgRight = null;
    target.mTxtRefuse = null;
    target.mTxtConfirm = null;
    target.mTxtPayAll = null;
    target.mTxtHeji = null;
    target.mTxtAllPayMoney = null;
    target.mTxtInspectWay = null;
    target.mRlTitle = null;

    // Removing each listener drops the anonymous handlers, which capture the activity, from views
    // that may outlive it.
    txtImageView.setOnClickListener(null);
    txtImageView = null;
    txtRefuseView.setOnClickListener(null);
    txtRefuseView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
    txtPayAllView.setOnClickListener(null);
    txtPayAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
