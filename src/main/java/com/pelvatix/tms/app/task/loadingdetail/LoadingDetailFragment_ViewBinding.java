/*
 * Connects LoadingDetailFragment's mRvList to the rv_list view inside a given root and clears it
 * again on unbind. The constructor looks the view up as a required RecyclerView. unbind nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.pelvatix.tms.app.task.loadingdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class LoadingDetailFragment_ViewBinding implements Unbinder {
    private LoadingDetailFragment target;

    @UiThread
    public LoadingDetailFragment_ViewBinding(LoadingDetailFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
