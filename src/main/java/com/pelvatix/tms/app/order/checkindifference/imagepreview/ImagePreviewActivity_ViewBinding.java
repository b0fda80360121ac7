/*
 * Connects ImagePreviewActivity's annotated views and back-button handler to a layout, and undoes
 * the connection in unbind. The constructor assigns the three view fields and keeps the back view.
 */
package com.pelvatix.tms.app.order.checkindifference.imagepreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ViewPagerFixed;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBack;

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    target.mVpfPreview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpf_preview, "field 'mVpfPreview'", ViewPagerFixed.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks on iv_back call the activity's onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtRight = null;
    target.mVpfPreview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
