/*
 * Connects OrderPickLineActivity to its layout. The constructor finds the list, title and refresh
 * views by id, assigns them to the activity's fields, and routes back-button clicks to
 * onViewClicked. unbind reverses this, nulling those fields and detaching the listener.
 */
package com.pelvatix.tms.app.order.orderpick.line;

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

public class OrderPickLineActivity_ViewBinding implements Unbinder {
  private OrderPickLineActivity activity;

  private View backView;

  @UiThread
  public OrderPickLineActivity_ViewBinding(OrderPickLineActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws if a view is missing or of the wrong type, so layout ids must
    // match.
    activity.mRvList = Utils.findRequiredViewAsType( source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    activity.mTxtDemandName = Utils.findRequiredViewAsType( source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    activity.mSwipeLayout = Utils.findRequiredViewAsType( source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView( source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPickLineActivity target = activity;
    // A second unbind throws because activity was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRvList = null;
    target.mTxtDemandName = null;
    target.mSwipeLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
