/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id and assigns them to its
 * fields, then clears both on unbind, which the fragment calls from onDestroyView.
 */
package com.pelvatix.tms.app.task.todo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskTodoFragment_ViewBinding implements Unbinder {
    private TaskTodoFragment target;

    @UiThread
    public TaskTodoFragment_ViewBinding(TaskTodoFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskTodoFragment target = this.target;
        // Unbinding twice throws, so onDestroyView must unbind only once per created view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mSwipeLayout = null;
    }
}
