/*
 * Connects a LineInfoFragment to its map view and list inside a root view, and fails if either
 * required view is missing or has the wrong type. unbind nulls both fields and the target, so a
 * second call throws.
 */
package com.pelvatix.tms.app.task.lineinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.pelvatix.tms.R;

public class LineInfoFragment_ViewBinding implements Unbinder {
  private LineInfoFragment target;

  @UiThread
  public LineInfoFragment_ViewBinding(LineInfoFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mMapView = null;
    target.rvList = null;
  }
}
