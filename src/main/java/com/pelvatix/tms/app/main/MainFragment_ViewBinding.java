/*
 * Connects MainFragment's annotated fields to the views of the inflated layout and wires the
 * search icon's click to onViewClicked. ButterKnife.bind runs the constructor, which looks each
 * view up by id in the source tree. unbind nulls those fields and removes the click listener, so
 * the fragment stops referencing the destroyed views; it may run only once per binding.
 */
package com.pelvatix.tms.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search icon.
   */
  private View searchView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing or has the
    // wrong type, so the layout and these fields must stay in step.
    target.mTxtMileage = Utils.findRequiredViewAsType(source, R.id.txt_mileage, "field 'mTxtMileage'", TextView.class);
    target.mTxtForEarth = Utils.findRequiredViewAsType(source, R.id.txt_forEarth, "field 'mTxtForEarth'", TextView.class);
    target.mTxtFinishTaskNum = Utils.findRequiredViewAsType(source, R.id.txt_finishTaskNum, "field 'mTxtFinishTaskNum'", TextView.class);
    target.mTxtFinishOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_finishOrderNum, "field 'mTxtFinishOrderNum'", TextView.class);
    target.mTxtStrInTimeOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_strInTimeOrderNum, "field 'mTxtStrInTimeOrderNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rList_order, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mIvSearch field and the click handler, as the description string
    // records.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTxtParams = Utils.findRequiredViewAsType(source, R.id.txt_params, "field 'mTxtParams'", TextView.class);
    target.mRlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'mRlCircle'", RelativeLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // Bound as a plain View with no cast, because the fragment only changes its layout params.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'mViewStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMileage = null;
    target.mTxtForEarth = null;
    target.mTxtFinishTaskNum = null;
    target.mTxtFinishOrderNum = null;
    target.mTxtStrInTimeOrderNum = null;
    target.mRecyclerView = null;
    target.mIvSearch = null;
    target.mSwipeLayout = null;
    target.mTxtParams = null;
    target.mRlCircle = null;
    target.mRlTop = null;
    target.mViewStatusBar = null;

    // Detaches the click listener, which captured the fragment, before the icon reference is
    // dropped.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
