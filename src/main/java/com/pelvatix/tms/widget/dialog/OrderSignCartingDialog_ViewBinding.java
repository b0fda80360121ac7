/*
 * Connects OrderSignCartingDialog's four view fields, its afterTextChanged handler and its verify
 * click handler to views under a source view. It keeps the edit view, its watcher and the verify
 * view so that unbind can detach them and null every field; a second unbind call throws
 * IllegalStateException.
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

public class OrderSignCartingDialog_ViewBinding implements Unbinder {
  private OrderSignCartingDialog target;

  private View view2131296367;

  private TextWatcher view2131296367TextWatcher;

  private View view2131296354;

  @UiThread
  public OrderSignCartingDialog_ViewBinding(OrderSignCartingDialog target) {
    // This form searches the dialog window's decor view, so the window must already hold the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSignCartingDialog_ViewBinding(final OrderSignCartingDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtSendNum = Utils.findRequiredViewAsType(source, R.id.txt_sendNum, "field 'mTxtSendNum'", TextView.class);
    // One lookup serves both the field and the watcher; the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.edt_input, "field 'mEdtInput' and method 'afterTextChanged'");
    target.mEdtInput = Utils.castView(view, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    view2131296367 = view;
    // Only afterTextChanged is forwarded, matching the dialog's AFTER_TEXT_CHANGED callback.
    view2131296367TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296367TextWatcher);
    target.mTxtLoseNum = Utils.findRequiredViewAsType(source, R.id.txt_loseNum, "field 'mTxtLoseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_verify, "method 'onViewClicked'");
    view2131296354 = view;
    // Debounced so a quick double tap does not run verify twice. The dialog's handler takes no
    // argument, so the clicked view is not passed on.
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
    OrderSignCartingDialog target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtSendNum = null;
    target.mEdtInput = null;
    target.mTxtLoseNum = null;

    ((TextView) view2131296367).removeTextChangedListener(view2131296367TextWatcher);
    // The watcher has just been removed from the edit view, so later edits cannot call the
    // released dialog.
    view2131296367TextWatcher = null;
    view2131296367 = null;

    // Removing the click listener ends the listener's hold on the dialog.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
