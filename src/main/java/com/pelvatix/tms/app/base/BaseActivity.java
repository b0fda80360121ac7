/*
 * Base for every screen. onCreate drops saved fragment state, registers the activity with
 * AppManager, logs its class name and makes the status bar immersive, and onDestroy removes the
 * activity again. The onCreate, onStart and onStop hooks call Countly in step with the lifecycle.
 * isAlive and getLifecycleOwner implement BaseView2 for subclasses.
 */
package com.pelvatix.tms.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelvatix.common.AppManager;
import com.pelvatix.util.Logger;
import com.statusbar.util.StatusBarHelper;
import com.zhy.autolayout.AutoLayoutActivity;

import ly.count.android.sdk.Countly;

public abstract class BaseActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The support library restores fragments from this key, so removing it before
        // super.onCreate means a recreated activity starts with no restored fragments.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        Logger.debug("ZYS", this.getClass().getName());

        //设置沉浸式
        StatusBarHelper.setImmersive(getWindow(), true);

        //统计分析
        Countly.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //统计分析
        Countly.sharedInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //统计分析
        Countly.sharedInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // If AppManager cannot remove this activity, every activity is finished and the exception
        // is thrown before super.onDestroy runs.
        if (!AppManager.removeActivity(this)) {
            AppManager.finishAll();
            throw new RuntimeException("出栈错误");
        }
        super.onDestroy();
    }

    public boolean isAlive() {
        return !isFinishing();
    }

    public android.arch.lifecycle.LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
