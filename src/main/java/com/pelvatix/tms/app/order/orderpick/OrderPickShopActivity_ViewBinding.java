/*
 * Binds the activity's views and clicks for ButterKnife. The constructor looks up each required
 * view by id, assigns it to the matching field of the activity, and routes back and menu taps to
 * onViewClicked. unbind reverses this by clearing the fields and listeners.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvatix.tms.R;

public class OrderPickShopActivity_ViewBinding implements Unbinder {
    private OrderPickShopActivity target;
    private View backView;
    private View menuView;

    @UiThread
    public OrderPickShopActivity_ViewBinding(OrderPickShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // string argument names the field in that error.
        target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtDemandName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
        target.mTxtNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
        target.mTxtStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
        target.mRvList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mRlToolBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'mRlToolBar'", RelativeLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a
        // double tap does not run finish or open the menu twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View source0) {
                target.onViewClicked(source0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
        menuView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View source0) {
                target.onViewClicked(source0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPickShopActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtDemandName = null;
        target.mTxtNum = null;
        target.mTxtStatus = null;
        target.mRvList = null;
        target.mSwipeLayout = null;
        target.mRlToolBar = null;

        // The listeners are removed so the views no longer reference the activity through these
        // anonymous classes.
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
