/*
 * Connects the detail fragment's four view fields to views found by id and type in the inflated
 * layout, and clears them again on unbind. unbind also drops the stored target, so every field is
 * set exactly once per binding.
 */
package com.pelvatix.tms.app.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderDeliveryDetailFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind.
     */
    private OrderDeliveryDetailFragment target;

    @UiThread
    public OrderDeliveryDetailFragment_ViewBinding(OrderDeliveryDetailFragment target, View source) {
        this.target = target;
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mTxtSendNum = Utils.findRequiredViewAsType(source, R.id.txt_send_num, "field 'mTxtSendNum'", TextView.class);
        target.mTxtPackageNum = Utils.findRequiredViewAsType(source, R.id.txt_package_num, "field 'mTxtPackageNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDeliveryDetailFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any use of them after onDestroyView
        // throws.
        target.mRvList = null;
        target.mSwipeLayout = null;
        target.mTxtSendNum = null;
        target.mTxtPackageNum = null;
    }
}
