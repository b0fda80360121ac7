/*
 * Connects HostDialog's fields and click handler to views in a given layout. The two EditTexts are
 * assigned to the dialog's fields, and confirm-button clicks go to onViewClicked through a
 * debouncing listener. unbind reverses this and can run only once.
 */
package com.pelvatix.tms.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class HostDialog_ViewBinding implements Unbinder {
  private HostDialog target;

  private View confirmButton;

  @UiThread
  public HostDialog_ViewBinding(HostDialog target) {
    // Without an explicit source view, lookups search the dialog window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostDialog_ViewBinding(final HostDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails at bind time.
    target.mEdtHost = Utils.findRequiredViewAsType(source, R.id.edt_host, "field 'mEdtHost'", EditText.class);
    target.mEdtPort = Utils.findRequiredViewAsType(source, R.id.edt_port, "field 'mEdtPort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton = view;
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
    HostDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtHost = null;
    target.mEdtPort = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
