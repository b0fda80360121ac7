/*
 * Connects OrderShopRejectReasonDialog's fields and handlers to views in a layout. Four views are
 * assigned to the dialog's fields, and text changes in the reason field are forwarded to
 * afterTextChanged. Both buttons send clicks to the single onViewClicked, which tells them apart
 * by view id. Each view and listener attached here is kept in a field so unbind can detach it.
 */
package com.pelvatix.tms.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderShopRejectReasonDialog_ViewBinding implements Unbinder {
  private OrderShopRejectReasonDialog target;

  private View reasonView;

  private TextWatcher reasonTextWatcher;

  private View cancelView;

  private View verifyView;

  @UiThread
  public OrderShopRejectReasonDialog_ViewBinding(OrderShopRejectReasonDialog target) {
    // With no source view, lookups search the dialog window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderShopRejectReasonDialog_ViewBinding(final OrderShopRejectReasonDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The reason field is looked up once as a plain View, then cast for the dialog's field. It is
    // also kept here so the watcher can be removed from it later.
    view = Utils.findRequiredView(source, R.id.edt_reason, "field 'mEdtReason' and method 'afterTextChanged'");
    target.mEdtReason = Utils.castView(view, R.id.edt_reason, "field 'mEdtReason'", EditText.class);
    reasonView = view;
    // Only afterTextChanged is forwarded, and the other two callbacks do nothing. The counter
    // therefore updates once per edit, after the text has changed.
    reasonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(reasonTextWatcher);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    target.mRlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'mRlReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_verify, "method 'onViewClicked'");
    verifyView = view;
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
    OrderShopRejectReasonDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEdtReason = null;
    target.mTxtNumber = null;
    target.mRlReason = null;

    ((TextView) reasonView).removeTextChangedListener(reasonTextWatcher);
    // The watcher is removed from the reason field before the references are dropped, so later
    // edits no longer reach the dialog.
    reasonTextWatcher = null;
    reasonView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
