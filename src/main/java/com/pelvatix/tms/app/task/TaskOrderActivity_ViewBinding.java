/*
 * Assigns TaskOrderActivity's tab, pager and title fields from source and puts a listener on the
 * back icon that calls onViewClicked. unbind reverses all of this and refuses a second call.
 */
package com.pelvatix.tms.app.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvatix.tms.R;

public class TaskOrderActivity_ViewBinding implements Unbinder {
  private TaskOrderActivity target;

  /**
   * Held only so that unbind can remove the back listener.
   */
  private View backView;

  @UiThread
  public TaskOrderActivity_ViewBinding(final TaskOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTabTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'mTabTask'", TabLayout.class);
    target.mVprTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpr_task, "field 'mVprTask'", ViewPager.class);
    target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The listener's doClick forwards to target.onViewClicked, which ends the activity.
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
    TaskOrderActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTask = null;
    target.mVprTask = null;
    target.mTxtTitle = null;

    // Detaching the listener drops the activity reference that the anonymous listener captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
