/*
 * Connects the activity's annotated fields to views in the layout and routes clicks on the back
 * icon and the confirm button to onViewClicked; unbind reverses this.
 */
package com.pelvatix.tms.app.task.returnhouse.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class ReturnHouseHandoverActivity_ViewBinding implements Unbinder {
  private ReturnHouseHandoverActivity target;

  private View viewBtnConfirmSign;

  /**
   * Kept only so unbind can detach its listener; the back icon has no field on the activity.
   */
  private View viewIvBack;

  /**
   * Each required lookup fails with an error naming the field or method if the id is missing from
   * the layout. Clicks go through DebouncingOnClickListener, which drops repeated clicks in quick
   * succession, so a double tap does not open two confirm dialogs.
   */
  @UiThread
  public ReturnHouseHandoverActivity_ViewBinding(final ReturnHouseHandoverActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    target.mTxtReturnNum = Utils.findRequiredViewAsType(source, R.id.txt_returnNum, "field 'mTxtReturnNum'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirmSign, "field 'mBtnConfirmSign' and method 'onViewClicked'");
    target.mBtnConfirmSign = Utils.castView(view, R.id.btn_confirmSign, "field 'mBtnConfirmSign'", TextView.class);
    viewBtnConfirmSign = view;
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
    ReturnHouseHandoverActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtDemandName = null;
    target.mTxtReturnNum = null;
    target.mRvList = null;
    target.mBtnConfirmSign = null;

    // Removing the listeners drops their reference to the activity.
    viewBtnConfirmSign.setOnClickListener(null);
    viewBtnConfirmSign = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
