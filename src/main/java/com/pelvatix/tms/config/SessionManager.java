/*
 * Reads the current session from two stores: the access token and the group mode come from
 * preferences, and the user comes from the local database through TmsServiceImpl. The id getters
 * return 0 when no user is stored. clearSession removes only the token; the stored user and mode
 * remain.
 */
package com.pelvatix.tms.config;

import com.pelvatix.tms.api.TmsServiceImpl;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.util.PreferenceUtils;

/**
 * 当前登录会话：token 存于 PreferenceUtils，用户存于 greenDAO，集团参数由首页加载
 */
public class SessionManager {

    public static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String KEY_TRANSACTION_TASK = "TMS_TRANSACTION_TASK";

    public static String getAccessToken() {
        return PreferenceUtils.get(KEY_ACCESS_TOKEN, "");
    }

    public static UserBean getCurrentUser() {
        return TmsServiceImpl.getInstance().getCurrentUser();
    }

    public static long getGroupId() {
        UserBean user = getCurrentUser();
        return user == null ? 0 : user.getGroupId();
    }

    public static long getDriverId() {
        UserBean user = getCurrentUser();
        return user == null ? 0 : user.getDriverId();
    }

    public static void clearSession() {
        PreferenceUtils.remove(KEY_ACCESS_TOKEN);
    }

    /**
     * 集团参数 TMS_TRANSACTION_TASK："1" 为发货单模式，其他为运输任务模式
     */
    public static String getTransactionTaskMode() {
        return PreferenceUtils.get(KEY_TRANSACTION_TASK, "");
    }

    /**
     * Only the exact value "1" means transaction mode; an unset value reads as empty and gives
     * false.
     */
    public static boolean isTransactionTask() {
        return "1".equals(getTransactionTaskMode());
    }
}
