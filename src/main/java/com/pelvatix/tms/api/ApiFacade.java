/*
 * Singleton that inherits its network calls from TmsApiClient and sends local user storage to
 * TmsServiceImpl. saveUser writes the user there, and clearSession clears that database.
 */
package com.pelvatix.tms.api;

import android.support.annotation.NonNull;

import com.pelvatix.tms.module.UserBean;

/**
 * 数据入口：网络请求由 TmsApiClient 完成，本地用户由 TmsServiceImpl（greenDAO）保存
 */
public class ApiFacade extends TmsApiClient {

    private static final ApiFacade INSTANCE = new ApiFacade();

    public static ApiFacade getInstance() {
        return INSTANCE;
    }

    @Override
    public void saveUser(@NonNull UserBean user) {
        TmsServiceImpl.getInstance().saveUser(user);
    }

    public void clearSession() {
        TmsServiceImpl.getInstance().clearDatabase();
    }
}
