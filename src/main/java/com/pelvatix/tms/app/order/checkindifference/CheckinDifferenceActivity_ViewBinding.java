/*
 * Connects the activity's layout to its fields and click handler. The constructor finds the title
 * and list views by id, routes clicks on the back, commit and upload-image views to onViewClicked,
 * and keeps those three views so unbind can detach them. It runs when ButterKnife.bind is called
 * in onCreate after setContentView, so the layout must already be set. Unbind may run only once.
 */
package com.pelvatix.tms.app.order.checkindifference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class CheckinDifferenceActivity_ViewBinding implements Unbinder {
  private CheckinDifferenceActivity activity;

  private View backView;
  private View commitView;
  private View uploadView;

  @UiThread
  public CheckinDifferenceActivity_ViewBinding(CheckinDifferenceActivity activity, View source) {
    this.activity = activity;

    // Throws when a view with this id is missing or has the wrong type, naming the field in the
    // message.
    activity.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    activity.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on commit does not send
    // two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit_difference, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_upload_image, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckinDifferenceActivity activity = this.activity;
    // A second unbind throws, because the first one already cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields and listeners releases the activity's views.
    activity.mTxtTitle = null;
    activity.mRvList = null;

    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
