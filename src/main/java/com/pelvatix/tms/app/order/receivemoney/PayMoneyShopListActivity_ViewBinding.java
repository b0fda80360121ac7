/*
 * Connects the activity's annotated fields and its back-button handler to the views in its layout.
 * The constructor looks up each view by id and wires the back arrow to onViewClicked through a
 * listener that filters rapid repeated taps. unbind reverses all of this and may run only once.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class PayMoneyShopListActivity_ViewBinding implements Unbinder {
  private PayMoneyShopListActivity target;

  private View backView;

  @UiThread
  public PayMoneyShopListActivity_ViewBinding(final PayMoneyShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // the quoted field name appears in that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtShopNum = Utils.findRequiredViewAsType(source, R.id.txt_shopNum, "field 'mTxtShopNum'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so that unbind can remove its click listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyShopListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtShopNum = null;
    target.mRvList = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
