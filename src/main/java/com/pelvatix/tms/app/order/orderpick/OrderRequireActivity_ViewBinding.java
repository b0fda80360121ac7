/*
 * Binds OrderRequireActivity's views. The constructor looks up the title and list views into the
 * activity's fields and sends clicks on the back icon to onViewClicked through a debouncing
 * listener. unbind clears those fields and removes the listener. A second unbind throws, so it may
 * run at most once per binding.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderRequireActivity_ViewBinding implements Unbinder {
    private OrderRequireActivity target;

    private View viewIvBack;

    @UiThread
    public OrderRequireActivity_ViewBinding(final OrderRequireActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The back view is kept in a field only so that unbind can remove its listener.
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRequireActivity target = this.target;
        // The target is cleared first, so a repeated unbind fails here before it touches fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mRvList = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
