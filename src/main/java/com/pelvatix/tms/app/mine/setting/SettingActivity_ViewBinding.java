/*
 * Wires SettingActivity to its layout: the constructor finds each view by id, stores the two text
 * views in the activity's fields, and attaches click listeners to six views that all forward to
 * onViewClicked. It keeps its own reference to every clickable view so that unbind can later
 * detach those listeners and then drop both the activity and the view references. The constructor
 * runs once per bind, and unbind may be called only once after it.
 */
package com.pelvatix.tms.app.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTxtXg;

  private View viewIvBack;

  private View viewRlayoutVersion;

  private View viewTxtLogout;

  private View viewTxtPrivacy;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing from the layout,
    // so a layout change fails at bind time instead of showing up later as a null.
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_xg, "field 'mTxtXg' and method 'onViewClicked'");
    target.mTxtXg = Utils.castView(view, R.id.txt_xg, "field 'mTxtXg'", TextView.class);
    viewTxtXg = view;
    // The debouncing listener ignores extra taps that arrive before the first one is handled, so a
    // double tap cannot, for example, send two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_version, "method 'onViewClicked'");
    viewRlayoutVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "method 'onViewClicked'");
    viewTxtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onViewClicked'");
    viewTxtPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_service, "method 'onViewClicked'");
    viewTxtService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Declared after the constructor but used like the other stored views, and unbind depends on it
   * being set.
   */
  private View viewTxtService;

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtVersion = null;
    target.mTxtXg = null;

    viewTxtXg.setOnClickListener(null);
    viewTxtXg = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlayoutVersion.setOnClickListener(null);
    viewRlayoutVersion = null;
    viewTxtLogout.setOnClickListener(null);
    viewTxtLogout = null;
    viewTxtPrivacy.setOnClickListener(null);
    viewTxtPrivacy = null;
    viewTxtService.setOnClickListener(null);
    viewTxtService = null;
  }
}
