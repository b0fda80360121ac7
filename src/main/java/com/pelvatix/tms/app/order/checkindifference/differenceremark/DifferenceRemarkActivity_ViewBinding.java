/*
 * Binds DifferenceRemarkActivity's title, image list and remark fields to views found under the
 * source view. Clicks on both the back and commit buttons go to the single onViewClicked handler,
 * which tells them apart by view id. Both listeners are debouncing. unbind nulls the fields,
 * removes both listeners, and throws if it is called a second time.
 */
package com.pelvatix.tms.app.order.checkindifference.differenceremark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class DifferenceRemarkActivity_ViewBinding implements Unbinder {
  private DifferenceRemarkActivity target;

  private View backView;

  /**
   * Kept alongside backView so that unbind can detach both listeners it installed.
   */
  private View commitView;

  @UiThread
  public DifferenceRemarkActivity_ViewBinding(final DifferenceRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for the second button, and commitView holds that reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_commit_difference, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DifferenceRemarkActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRvImgList = null;
    target.mEtRemark = null;

    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
