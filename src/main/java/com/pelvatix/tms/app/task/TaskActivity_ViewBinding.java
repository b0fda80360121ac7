/*
 * Connects TaskActivity to its layout. The constructor assigns the title, tab and pager fields
 * from source and puts a listener on the back icon that calls onViewClicked. unbind clears those
 * fields and removes that listener.
 */
package com.pelvatix.tms.app.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.MapViewPager;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Kept so that unbind can take the listener back off this view.
   */
  private View backView;

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTabTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'mTabTask'", TabLayout.class);
    target.mVprTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpr_task, "field 'mVprTask'", MapViewPager.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The listener's doClick calls target.onViewClicked, which finishes the activity.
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
    TaskActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTabTask = null;
    target.mVprTask = null;

    // Removing the listener stops the back view from holding the activity captured by the
    // anonymous listener after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
