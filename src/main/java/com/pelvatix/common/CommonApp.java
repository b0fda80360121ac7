package com.pelvatix.common;

import android.app.Application;

/**
 * 公共模块持有的 Application，与 AppManager.application 是同一个实例
 */
public class CommonApp {
    public static Application application = AppManager.application;
}
