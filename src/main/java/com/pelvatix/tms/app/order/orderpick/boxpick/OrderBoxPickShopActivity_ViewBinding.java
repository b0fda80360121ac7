/*
 * Connects OrderBoxPickShopActivity to its layout. The constructor looks up each view by id, fills
 * the seven annotated fields, and attaches click listeners on iv_back and iv_menu that forward to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.pelvatix.tms.app.order.orderpick.boxpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderBoxPickShopActivity_ViewBinding implements Unbinder {
  private OrderBoxPickShopActivity target;

  private View ivBackView;
  private View ivMenuView;

  @UiThread
  public OrderBoxPickShopActivity_ViewBinding(OrderBoxPickShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'mRlToolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.onViewClicked(viewClick);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.onViewClicked(viewClick);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBoxPickShopActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtDemandName = null;
    target.mTxtNum = null;
    target.mTxtStatus = null;
    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mRlToolBar = null;

    // The two clickable views are kept only so that their listeners can be detached here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
