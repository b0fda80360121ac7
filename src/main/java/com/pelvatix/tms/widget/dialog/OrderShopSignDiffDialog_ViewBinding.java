/*
 * Connects OrderShopSignDiffDialog's seven view fields and its two handlers to views found under a
 * source view. The quantity EditText gets a TextWatcher that forwards only afterTextChanged. The
 * cancel and verify buttons get debounced click listeners that call onViewClicked. The edit view,
 * its watcher and both buttons are kept in fields so that unbind can detach them and drop every
 * reference; unbind works once only.
 */
package com.pelvatix.tms.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderShopSignDiffDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderShopSignDiffDialog target;

  private View view2131296377;

  private TextWatcher view2131296377TextWatcher;

  private View view2131296351;

  private View view2131296354;

  @UiThread
  public OrderShopSignDiffDialog_ViewBinding(OrderShopSignDiffDialog target) {
    // This form searches the dialog window's decor view, so the window must already hold the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderShopSignDiffDialog_ViewBinding(final OrderShopSignDiffDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTxtGoods = Utils.findRequiredViewAsType(source, R.id.txt_goods, "field 'mTxtGoods'", TextView.class);
    target.mTxtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_orderNum, "field 'mTxtOrderNum'", TextView.class);
    target.mTxtSendNum = Utils.findRequiredViewAsType(source, R.id.txt_sendNum, "field 'mTxtSendNum'", TextView.class);
    target.mTxtBuyInNum = Utils.findRequiredViewAsType(source, R.id.txt_buyInNum, "field 'mTxtBuyInNum'", TextView.class);
    target.mTxtRejectNum = Utils.findRequiredViewAsType(source, R.id.txt_rejectNum, "field 'mTxtRejectNum'", TextView.class);
    // The edit view is looked up once and used for both the field cast and the watcher
    // registration; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.edt_sendNum, "field 'mEdtSendNum' and method 'afterTextChanged'");
    target.mEdtSendNum = Utils.castView(view, R.id.edt_sendNum, "field 'mEdtSendNum'", EditText.class);
    view2131296377 = view;
    // Only the after-change step is forwarded, matching the AFTER_TEXT_CHANGED callback the dialog
    // declares.
    view2131296377TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296377TextWatcher);
    target.mTxtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'mTxtUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onViewClicked'");
    view2131296351 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_verify, "method 'onViewClicked'");
    view2131296354 = view;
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
    OrderShopSignDiffDialog target = this.target;
    // A second unbind call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtGoods = null;
    target.mTxtOrderNum = null;
    target.mTxtSendNum = null;
    target.mTxtBuyInNum = null;
    target.mTxtRejectNum = null;
    target.mEdtSendNum = null;
    target.mTxtUnit = null;

    ((TextView) view2131296377).removeTextChangedListener(view2131296377TextWatcher);
    // The watcher has just been removed from the edit view, so later text changes cannot reach the
    // released dialog.
    view2131296377TextWatcher = null;
    view2131296377 = null;

    // Clearing the click listeners ends the listeners' hold on the dialog through target.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
