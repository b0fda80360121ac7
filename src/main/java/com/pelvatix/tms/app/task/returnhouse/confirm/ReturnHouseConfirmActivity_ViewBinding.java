/*
 * Wires ReturnHouseConfirmActivity's five view fields to views in a given root and routes
 * back-button clicks to onViewClicked. The constructor looks up each id as a required view of the
 * stated type. It keeps the back view in backView so that unbind can remove its listener. unbind
 * clears the stored target first, so a second call throws IllegalStateException. It then nulls
 * every field and detaches the click listener.
 */
package com.pelvatix.tms.app.task.returnhouse.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class ReturnHouseConfirmActivity_ViewBinding implements Unbinder {
    private ReturnHouseConfirmActivity target;

    /**
     * Kept only so that unbind can clear the click listener set on it.
     */
    private View backView;

    @UiThread
    public ReturnHouseConfirmActivity_ViewBinding(final ReturnHouseConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
        target.mTxtReturnNum = Utils.findRequiredViewAsType(source, R.id.txt_returnNum, "field 'mTxtReturnNum'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener holds back closely repeated clicks before doClick forwards the
        // view to onViewClicked.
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
        ReturnHouseConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtDemandName = null;
        target.mTxtReturnNum = null;
        target.mRvList = null;
        target.mSwipeLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
