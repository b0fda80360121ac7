/*
 * Holds back a subclass's lazyLoad until the fragment both has a view and is visible, whichever
 * comes last. Visibility comes from setUserVisibleHint when a pager changes page, or from
 * onHiddenChanged on show and hide, and both go through onVisible and onInvisible. firstLoad is
 * reset for each new view, so lazyLoad runs once per view, while onPrepareLoad runs on every
 * visible pass.
 */
package com.pelvatix.tms.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * des:用于处理懒加载
 */
public abstract class BaseLazyFragment extends BaseLoadFragment {
    private boolean viewCreated;
    private boolean firstLoad = true;
    private boolean visibleToUser;
    private boolean forceLoad = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // readArguments is skipped when the argument bundle is null or empty.
        if (args != null && args.size() > 0) {
            readArguments(args);
        }
    }

    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here so that a view recreated after onDestroyView loads again once it is visible.
        firstLoad = true;
        View rootView = createContentView(inflater, container, savedInstanceState);
        viewCreated = true;
        // Covers the pager case where setUserVisibleHint(true) arrived before the view existed:
        // that call found no view, so this call starts lazyLoad.
        tryLazyLoad();
        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        visibleToUser = true;
        tryLazyLoad();
    }

    protected void onInvisible() {
        visibleToUser = false;
        onLazyInvisible();
    }

    protected void onLazyInvisible() {

    }

    protected void tryLazyLoad() {
        if (isViewCreated() && isVisibleToUser()) {
            onPrepareLoad();
            // Once firstLoad is cleared, later visible passes on the same view call only
            // onPrepareLoad.
            if (this.forceLoad || this.isFirstLoad()) {
                this.forceLoad = false;
                this.firstLoad = false;
                this.lazyLoad();
            }
        }
    }

    protected void onPrepareLoad() {

    }

    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While this is false, visibility changes call nothing until onCreateView runs again.
        viewCreated = false;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }
}
