/*
 * Pairs the settings view with its presenter: the presenter performs logout and reports success
 * back through onLogoutSuccess.
 */
package com.pelvatix.tms.app.mine.setting;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;

class SettingContract {

    interface SettingView extends BaseView {

        /**
         * 退出登录成功
         */
        void onLogoutSuccess();
    }

    interface SettingPresenter extends BasePresenter<SettingView> {

        void logout();
    }
}
