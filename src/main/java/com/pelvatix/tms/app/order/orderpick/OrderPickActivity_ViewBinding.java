/*
 * Connects OrderPickActivity's annotated fields and back-button handler to the views of an
 * inflated layout. The constructor looks up each view by id, fails if one is missing, and installs
 * a debounced click listener on the back button that calls onViewClicked. unbind reverses this and
 * may run only once.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderPickActivity_ViewBinding implements Unbinder {
  private OrderPickActivity target;

  private View backView;

  @UiThread
  public OrderPickActivity_ViewBinding(final OrderPickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, with the
    // field name in the message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish only once.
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
    OrderPickActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtDemandName = null;
    target.mTxtNum = null;
    target.mRvList = null;

    // The back view reference is kept only so its listener can be removed here, releasing the
    // listener's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
