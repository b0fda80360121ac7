/*
 * Connects `DriverArrangeAllFragment` to its inflated layout. It assigns the date label and list
 * fields and routes clicks on the label and the two week controls to `onViewClicked`. `unbind`
 * reverses all of this once.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvatix.tms.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DriverArrangeAllFragment_ViewBinding implements Unbinder {
  private DriverArrangeAllFragment target;

  private View txtDateView;

  private View preWeekView;

  private View nextWeekView;

  @UiThread
  public DriverArrangeAllFragment_ViewBinding(final DriverArrangeAllFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with the quoted description if the layout lacks the id. The same
    // view then serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'mTxtDate' and method 'onViewClicked'");
    target.mTxtDate = Utils.castView(view, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    txtDateView = view;
    // The debouncing listener collapses rapid repeated clicks before forwarding the view to
    // `onViewClicked`, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llayout_pre_week, "method 'onViewClicked'");
    preWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_next_week, "method 'onViewClicked'");
    nextWeekView = view;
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
    DriverArrangeAllFragment target = this.target;
    // Clearing `target` first makes a second `unbind` throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mRvList = null;

    // Removing the listeners drops their references to the fragment; the stored views are then
    // released.
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    preWeekView.setOnClickListener(null);
    preWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
  }
}
