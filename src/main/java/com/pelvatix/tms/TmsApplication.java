/*
 * Sets up process-wide state at start-up and provides the single logout path. onCreate first
 * stores itself in AppManager. It then selects the server environment saved under env, falling
 * back to the ServerConfig default, builds the API client and initialises sharing. logout clears
 * the local database and the token, finishes the tracked activities and opens the login screen.
 */
package com.pelvatix.tms;

import android.app.Application;
import android.content.Intent;

import com.pelvatix.common.AppManager;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.app.login.LoginActivity;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.image.WxShare;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiConfig;
import com.pelvatix.util.PreferenceUtils;

public class TmsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.application = this;
        ServerConfig.setEnvironment(PreferenceUtils.get("env", ServerConfig.DEFAULT_ENV));
        ApiClient.setClient(ApiConfig.createClient());
        WxShare.getInstance().init();
    }

    /**
     * 退出登录：清除会话并回到登录页
     */
    public static void logout() {
        ApiFacade.getInstance().clearSession();
        SessionManager.clearSession();
        AppManager.finishAll();
        Intent intent = new Intent(AppManager.application, LoginActivity.class);
        // NEW_TASK is required when starting from an application context; CLEAR_TASK discards any
        // task that is left over.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppManager.application.startActivity(intent);
    }

    /**
     * 登录过期
     */
    public static void onLoginExpired() {
        logout();
    }

    public static void onSessionExpired() {
        logout();
    }
}
