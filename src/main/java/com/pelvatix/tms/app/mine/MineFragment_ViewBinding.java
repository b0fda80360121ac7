/*
 * Connects the profile fragment's fields and clicks to its inflated layout, and undoes that on
 * unbind. The constructor looks up each required view by id and stores it in the fragment's field.
 * It gives every clickable view a debouncing listener that forwards to onViewClicked, and keeps
 * its own reference to each of those views so unbind can remove the listeners. After unbind the
 * fragment's view fields are null, so they must not be used until a new binding is made.
 */
package com.pelvatix.tms.app.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * These view references are held only so unbind can clear their listeners; the driver-arrange
   * view is also the fragment's mTxtDriverArrange.
   */
  private View viewDriverArrange;

  private View viewPersonal;

  private View viewMyCars;

  private View viewChangeGroup;

  private View viewSetting;

  private View viewUpdatePassword;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, and the quoted text names the field
    // in the message. The typed variants also fail if the view is not of the given class.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'mViewStatusBar'");
    target.mIvDriverPhoto = Utils.findRequiredViewAsType(source, R.id.iv_driverPhoto, "field 'mIvDriverPhoto'", CircleImageView.class);
    target.mTxtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_groupName, "field 'mTxtGroupName'", TextView.class);
    target.mTxtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driverName, "field 'mTxtDriverName'", TextView.class);
    target.mTxtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phoneNum, "field 'mTxtPhoneNum'", TextView.class);
    target.mTxtDriverCode = Utils.findRequiredViewAsType(source, R.id.txt_driverCode, "field 'mTxtDriverCode'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.txt_driverArrange, "field 'mTxtDriverArrange' and method 'onViewClicked'");
    target.mTxtDriverArrange = Utils.castView(view, R.id.txt_driverArrange, "field 'mTxtDriverArrange'", TextView.class);
    viewDriverArrange = view;
    // The debouncing listener drops further clicks until its re-enable runs on the main thread, so
    // a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The personal row has no field and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.rLayout_pensonal, "method 'onViewClicked'");
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_my_cars, "method 'onViewClicked'");
    viewMyCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_changeGroup, "method 'onViewClicked'");
    viewChangeGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update_password, "method 'onViewClicked'");
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object itself
    // lives on.
    target.mViewStatusBar = null;
    target.mIvDriverPhoto = null;
    target.mTxtGroupName = null;
    target.mTxtDriverName = null;
    target.mTxtPhoneNum = null;
    target.mTxtDriverCode = null;
    target.mTxtDriverArrange = null;

    // Removing each listener breaks the reference from the view to the fragment held by the
    // anonymous listener.
    viewDriverArrange.setOnClickListener(null);
    viewDriverArrange = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewMyCars.setOnClickListener(null);
    viewMyCars = null;
    viewChangeGroup.setOnClickListener(null);
    viewChangeGroup = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
  }
}
