/*
 * Binds TaskHistotyFragment's list and swipe layout fields to views in the inflated layout and
 * releases them later. The constructor throws if either id is missing or has the wrong type.
 * unbind clears the fields once; a second call throws IllegalStateException because the target is
 * already null.
 */
package com.pelvatix.tms.app.task.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskHistotyFragment_ViewBinding implements Unbinder {
    private TaskHistotyFragment target;

    @UiThread
    public TaskHistotyFragment_ViewBinding(TaskHistotyFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskHistotyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mSwipeLayout = null;
    }
}
