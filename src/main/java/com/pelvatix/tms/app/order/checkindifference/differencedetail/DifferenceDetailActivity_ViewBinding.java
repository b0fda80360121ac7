/*
 * Binds DifferenceDetailActivity's list and title fields to views found under the source view. It
 * also routes clicks on the back button to onViewClicked through a debouncing listener. unbind
 * clears those fields and removes the listener, and it may run only once per binding.
 */
package com.pelvatix.tms.app.order.checkindifference.differencedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class DifferenceDetailActivity_ViewBinding implements Unbinder {
  private DifferenceDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener installed in the constructor.
   */
  private View backView;

  @UiThread
  public DifferenceDetailActivity_ViewBinding(final DifferenceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    DifferenceDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTxtTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
