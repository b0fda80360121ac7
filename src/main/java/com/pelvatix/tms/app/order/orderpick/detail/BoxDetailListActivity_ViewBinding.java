/*
 * Wires BoxDetailListActivity to its layout. The constructor looks up the recycler and title views
 * by id, failing if either is missing, and routes img_back clicks to onViewClicked through a
 * debouncing listener. unbind reverses all of this.
 */
package com.pelvatix.tms.app.order.orderpick.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class BoxDetailListActivity_ViewBinding implements Unbinder {
  private BoxDetailListActivity target;

  private View imgBackView;

  @UiThread
  public BoxDetailListActivity_ViewBinding(final BoxDetailListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtTitleSize = Utils.findRequiredViewAsType(source, R.id.txt_title_size, "field 'mTxtTitleSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxDetailListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtTitleSize = null;

    // The listener is removed so the back view no longer calls into the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
