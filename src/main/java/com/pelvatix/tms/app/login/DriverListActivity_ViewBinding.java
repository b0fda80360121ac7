/*
 * Connects DriverListActivity to its layout. The constructor fills the three view fields from the
 * root view by id and sends clicks on the back and commit views to onViewClicked. unbind undoes
 * all of this.
 */
package com.pelvatix.tms.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ClearEditText;

public class DriverListActivity_ViewBinding implements Unbinder {

    private DriverListActivity target;

    private View hView;
    private View mView;

    @UiThread
    public DriverListActivity_ViewBinding(final DriverListActivity target, View view) {
        this.target = target;
        target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mRvList = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mEdtSearch = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.edt_search, "field 'mEdtSearch'", ClearEditText.class);
        hView = butterknife.internal.Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap on back or commit acts only once.
        hView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        mView = butterknife.internal.Utils.findRequiredView(view, R.id.btn_commit, "method 'onViewClicked'");
        mView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverListActivity target = this.target;
        // A second unbind fails at once because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTxtTitle = null;
        target.mRvList = null;
        target.mEdtSearch = null;

        // Listeners are removed and references set to null so that the views no longer point back
        // at the activity.
        hView.setOnClickListener(null);
        hView = null;
        mView.setOnClickListener(null);
        mView = null;
    }
}
