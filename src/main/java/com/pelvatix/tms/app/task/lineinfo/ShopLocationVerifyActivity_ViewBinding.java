/*
 * Connects the activity's annotated fields and click handler to views in the layout. The
 * constructor looks up each required view by id and assigns it to the matching field. It also
 * attaches a debouncing click listener to the three clickable views, each forwarding to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners, and may
 * only be called once.
 */
package com.pelvatix.tms.app.task.lineinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ClearEditText;

public class ShopLocationVerifyActivity_ViewBinding implements Unbinder {
  private ShopLocationVerifyActivity activity;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View rightView;
  private View backView;
  private View confirmView;

  @UiThread
  public ShopLocationVerifyActivity_ViewBinding(final ShopLocationVerifyActivity target, View source) {
    this.activity = target;

    // Required lookups fail with the quoted description if a view is missing or has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // txt_right is looked up once, cast into mTxtRight and also given the click listener, so one
    // view serves both the field and the handler.
    rightView = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
    target.mTxtRight = Utils.castView(rightView, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtLocationOld = Utils.findRequiredViewAsType(source, R.id.txt_location_old, "field 'mTxtLocationOld'", TextView.class);
    target.mTxtLocationNew = Utils.findRequiredViewAsType(source, R.id.txt_location_new, "field 'mTxtLocationNew'", TextView.class);
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", ClearEditText.class);
    target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
    // Back and confirm only get click handlers, no fields.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    confirmView = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLocationVerifyActivity target = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    target.mMapView = null;
    target.mTxtTitle = null;
    target.mTxtRight = null;
    target.mTxtLocationOld = null;
    target.mTxtLocationNew = null;
    target.mEdtRemark = null;
    target.mTxtDemandName = null;


    // Listeners are removed so the views no longer call into the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
