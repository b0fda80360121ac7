/*
 * Wires the two clickable views of AddressClickWindow's layout to its onViewClicked method and
 * undoes that wiring on unbind. Each view is looked up once in the constructor and kept in a field
 * so that unbind can clear its listener. unbind is allowed only once.
 */
package com.pelvatix.tms.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class AddressClickWindow_ViewBinding implements Unbinder {
  private AddressClickWindow target;

  private View view2131296681;

  private View view2131296693;

  @UiThread
  public AddressClickWindow_ViewBinding(final AddressClickWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so a layout without
    // this view fails at construction rather than on click.
    view = Utils.findRequiredView(source, R.id.txt_amap, "method 'onViewClicked'");
    view2131296681 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
    view2131296693 = view;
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
    // Clearing target marks the binding as spent; a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
