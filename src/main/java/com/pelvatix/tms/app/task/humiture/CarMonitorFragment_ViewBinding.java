/*
 * Binds CarMonitorFragment's layout views into its fields and routes clicks on rLayout_deviceCode
 * and iv_top to onViewClicked. unbind undoes both. The two clicked views are kept so their
 * listeners can be removed later.
 */
package com.pelvatix.tms.app.task.humiture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvatix.tms.R;

public class CarMonitorFragment_ViewBinding implements Unbinder {
  private CarMonitorFragment target;

  private View deviceCodeView;
  private View topView;

  /**
   * The view found for rLayout_deviceCode serves both as the field and as the click target. iv_top
   * has no field and is held only in topView.
   */
  @UiThread
  public CarMonitorFragment_ViewBinding(final CarMonitorFragment target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rLayout_deviceCode, "field 'mRLayoutDeviceCode' and method 'onViewClicked'");
    target.mRLayoutDeviceCode = butterknife.internal.Utils.castView(view, R.id.rLayout_deviceCode, "field 'mRLayoutDeviceCode'", RelativeLayout.class);
    deviceCodeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTxtDeviceCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_deviceCode, "field 'mTxtDeviceCode'", TextView.class);
    target.mTxtEmptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_emptyView, "field 'mTxtEmptyView'", TextView.class);
    target.mRvList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Runs once: target is cleared first, so a second call throws IllegalStateException. Then the
   * fragment's view fields are nulled and both click listeners are detached, so the views no
   * longer reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarMonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLayoutDeviceCode = null;
    target.mTxtDeviceCode = null;
    target.mTxtEmptyView = null;
    target.mRvList = null;
    target.mSwipeLayout = null;

    deviceCodeView.setOnClickListener(null);
    deviceCodeView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
