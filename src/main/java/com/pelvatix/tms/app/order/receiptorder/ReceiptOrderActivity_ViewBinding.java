/*
 * Binds ReceiptOrderActivity's views with ButterKnife. The constructor looks up the title, remark
 * and image list views by id and stores them in the activity's fields. It also routes clicks on
 * the back and commit views to onViewClicked through debouncing listeners. unbind reverses all of
 * this and may be called only once.
 */
package com.pelvatix.tms.app.order.receiptorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class ReceiptOrderActivity_ViewBinding implements Unbinder {
    private ReceiptOrderActivity target;

    private View backView;
    private View commitView;

    @UiThread
    public ReceiptOrderActivity_ViewBinding(ReceiptOrderActivity target, View source) {
        this.target = target;

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mCetRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'mCetRemark'", EditText.class);
        target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        commitView = Utils.findRequiredView(source, R.id.txt_commit_difference, "method 'onViewClicked'");
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptOrderActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings cannot be cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mCetRemark = null;
        target.mRvImgList = null;

        // Listeners are removed and the views released, so nothing held here still refers back to
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
