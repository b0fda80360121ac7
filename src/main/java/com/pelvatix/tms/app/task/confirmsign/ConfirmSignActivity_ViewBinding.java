/*
 * Connects the activity's annotated fields and click handler to the inflated views. The
 * constructor looks up three required views and stores the back and confirm views. Both route
 * clicks through a DebouncingClickListener to onViewClicked. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.pelvatix.tms.app.task.confirmsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class ConfirmSignActivity_ViewBinding implements Unbinder {

    private ConfirmSignActivity target;

    /**
     * Kept so unbind can detach the click listeners after the target fields are cleared.
     */
    private View backView;
    private View confirmView;

    @UiThread
    public ConfirmSignActivity_ViewBinding(ConfirmSignActivity target, View view) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The description
        // string names the field in that error.
        target.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTxtSignNumAll = Utils.findRequiredViewAsType(view, R.id.txt_signNumAll, "field 'mTxtSignNumAll'", TextView.class);

        View clickView;
        clickView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        backView = clickView;
        // DebouncingClickListener suppresses rapid repeat clicks, so a double tap does not open
        // two dialogs or finish twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.btn_confirmSign, "method 'onViewClicked'");
        confirmView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmSignActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call is detected as a repeat.
        this.target = null;

        target.mTxtTitle = null;
        target.mRvList = null;
        target.mTxtSignNumAll = null;

        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

}
