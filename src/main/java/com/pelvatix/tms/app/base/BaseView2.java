/*
 * Minimal view contract for liveness and the lifecycle owner, implemented by BaseActivity and
 * BaseFragment.
 */
package com.pelvatix.tms.app.base;

import android.arch.lifecycle.LifecycleOwner;

public interface BaseView2 {

    //判断是否存活
    boolean isAlive();

    //使用它绑定lifecycle
    LifecycleOwner getLifecycleOwner();



}
