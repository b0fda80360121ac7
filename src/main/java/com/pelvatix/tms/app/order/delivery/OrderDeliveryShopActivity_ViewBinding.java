/*
 * Wires the stop screen's eight view fields and its two click targets to the views in the inflated
 * layout. The right-hand title button and the back icon both send clicks to the activity's
 * onViewClicked, which switches on the view id. unbind reverses everything: it nulls the fields,
 * detaches both listeners and drops the target, so only one unbind is allowed.
 */
package com.pelvatix.tms.app.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class OrderDeliveryShopActivity_ViewBinding implements Unbinder {
    private OrderDeliveryShopActivity target;

    /**
     * Kept only so unbind can remove the listeners it set.
     */
    private View rightView;
    private View backView;

    @UiThread
    public OrderDeliveryShopActivity_ViewBinding(OrderDeliveryShopActivity target, View source) {
        this.target = target;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mRlImage = Utils.findRequiredView(source, R.id.rl_image, "field 'mRlImage'");
        target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
        target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
        target.mTxtAdress = Utils.findRequiredViewAsType(source, R.id.txt_adress, "field 'mTxtAdress'", TextView.class);
        target.mTabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabOrder'", TabLayout.class);
        target.mVprOrder = Utils.findRequiredViewAsType(source, R.id.vpr_order, "field 'mVprOrder'", ViewPager.class);
        // One lookup serves both the mTxtRight field and its click handler.
        View view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
        target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
        rightView = view;
        // A debouncing listener ignores rapid repeat clicks, so a double tap does not open the
        // requirements screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon has no field; it is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDeliveryShopActivity target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mRlImage = null;
        target.mRvImgList = null;
        target.mTxtDemandName = null;
        target.mTxtAdress = null;
        target.mTabOrder = null;
        target.mVprOrder = null;
        target.mTxtRight = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        rightView.setOnClickListener(null);
        rightView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
