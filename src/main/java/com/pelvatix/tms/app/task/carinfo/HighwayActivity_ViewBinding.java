/*
 * Connects HighwayActivity's annotated fields to views found under the given root, and sends
 * clicks on the add, back and confirm views to onViewClicked. The constructor looks up each view
 * by id and fails if one is missing or has the wrong type. unbind undoes this by clearing the
 * target's fields and the three listeners, and it may run only once.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class HighwayActivity_ViewBinding implements Unbinder {
  private HighwayActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewRightAdd;

  private View viewBack;

  private View viewConfirm;

  @UiThread
  public HighwayActivity_ViewBinding(final HighwayActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right_add, "field 'mTxtRightAdd' and method 'onViewClicked'");
    target.mTxtRightAdd = Utils.castView(view, R.id.txt_right_add, "field 'mTxtRightAdd'", ImageView.class);
    viewRightAdd = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap on confirm does not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRlConfirm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    HighwayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtRightAdd = null;
    target.mRvList = null;
    target.mRlConfirm = null;

    viewRightAdd.setOnClickListener(null);
    viewRightAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
