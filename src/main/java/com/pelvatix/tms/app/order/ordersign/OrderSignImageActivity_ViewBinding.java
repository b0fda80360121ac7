/*
 * Binds the sign-image screen's list, title and right-hand text into the activity, and routes taps
 * on that text and on the back icon to onViewClicked. unbind clears those fields and both
 * listeners, and it can run only once.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderSignImageActivity_ViewBinding implements Unbinder {
  private OrderSignImageActivity target;

  private View viewTxtRight;

  private View viewIvBack;

  @UiThread
  public OrderSignImageActivity_ViewBinding(final OrderSignImageActivity target, View source) {
    this.target = target;

    View view;
    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The right-hand text is both a field and a debounced click target, while iv_back below gets
    // only a listener.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
    target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    OrderSignImageActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImgList = null;
    target.mTxtTitle = null;
    target.mTxtRight = null;

    // Dropping the listeners removes the views' references to the activity, which the anonymous
    // listeners hold.
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
