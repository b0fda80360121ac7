/*
 * Links TaskFunctionFragment's three view fields to views in the inflated layout and clears them
 * again. The constructor fails at once if an id is missing or has the wrong type. unbind may run
 * only once: it drops its target and nulls the fields, so a second call throws
 * IllegalStateException.
 */
package com.pelvatix.tms.app.task.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskFunctionFragment_ViewBinding implements Unbinder {
    private TaskFunctionFragment target;

    @UiThread
    public TaskFunctionFragment_ViewBinding(TaskFunctionFragment target, View source) {
        this.target = target;

        // The status bar spacer is taken as a plain View, since only its layout params are
        // changed.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'mViewStatusBar'");
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFunctionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mRvList = null;
        target.mSwipeLayout = null;
    }
}
