/*
 * Wires FuelInfoActivity's bound fields and sends taps on the add, back and confirm views to its
 * onViewClicked. The constructor looks up each view in source and assigns it to the target. The
 * three click views are kept here so unbind can later detach their listeners and null the target's
 * fields; unbind may run only once.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class FuelInfoActivity_ViewBinding implements Unbinder{
    private FuelInfoActivity target;
    private View viewRightAdd;
    private View viewBack;
    private View viewConfirm;

    @UiThread
    public FuelInfoActivity_ViewBinding(final FuelInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, so
        // the layout must contain every bound view.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // txt_right_add is both a field and a click target, so it is looked up once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.txt_right_add, "field 'mTxtRightAdd' and method 'onViewClicked'");
        target.mTxtRightAdd = Utils.castView(view, R.id.txt_right_add, "field 'mTxtRightAdd'", ImageView.class);
        viewRightAdd = view;
        // DebouncingOnClickListener drops rapid repeated taps before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRlConfirm'", RelativeLayout.class);
        // Back and confirm are click-only bindings, so no target field is assigned for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
        viewConfirm = view;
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
        FuelInfoActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtRightAdd = null;
        target.mRvList = null;
        target.mRlConfirm = null;

        // Removing the listeners drops their references to the activity along with the views.
        viewRightAdd.setOnClickListener(null);
        viewRightAdd = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
