/*
 * Connects RejectionOrderActivity to its layout. It finds the title, remark and image list views
 * and assigns them to the activity's fields, and it sends clicks on the back and commit views to
 * onViewClicked. The constructor sets everything up, and unbind later clears those references and
 * listeners.
 */
package com.pelvatix.tms.app.order.rejection;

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

public class RejectionOrderActivity_ViewBinding implements Unbinder {
  private RejectionOrderActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View commitView;

  @UiThread
  public RejectionOrderActivity_ViewBinding(final RejectionOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change shows up at bind time.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mCetRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'mCetRemark'", EditText.class);
    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Both listeners extend DebouncingOnClickListener, which drops clicks that come in quick
    // succession; both lead to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    RejectionOrderActivity target = this.target;
    // A second call to unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mCetRemark = null;
    target.mRvImgList = null;

    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
