/*
 * Binds the box fragment's list view and clears it again. unbind nulls the field and the stored
 * target, so a second call throws instead of running twice.
 */
package com.pelvatix.tms.app.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderDeliveryShopBoxFragment_ViewBinding implements Unbinder {
    private OrderDeliveryShopBoxFragment target;

    @UiThread
    public OrderDeliveryShopBoxFragment_ViewBinding(OrderDeliveryShopBoxFragment target, View source) {
        this.target = target;
        // Fails at once if the layout has no rv_list view or that view is not a RecyclerView.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDeliveryShopBoxFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
