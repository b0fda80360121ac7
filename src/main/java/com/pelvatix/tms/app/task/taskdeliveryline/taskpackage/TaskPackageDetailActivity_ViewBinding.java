/*
 * Links TaskPackageDetailActivity's title and list fields to views in its layout and routes clicks
 * on iv_back to onViewClicked; unbind undoes both.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskPackageDetailActivity_ViewBinding implements Unbinder {
  private TaskPackageDetailActivity target;

  /**
   * Held so that unbind can detach the click listener from the back view after the target fields
   * are cleared.
   */
  private View backView;

  @UiThread
  public TaskPackageDetailActivity_ViewBinding(final TaskPackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPackageDetailActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRvList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
