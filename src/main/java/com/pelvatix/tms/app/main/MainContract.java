/*
 * Declares the contract between the main screen and its presenter. The view receives summary info,
 * the order list and task-finish results, and the presenter adds nothing beyond BasePresenter.
 */
package com.pelvatix.tms.app.main;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.MainInfoRes;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;

import java.util.List;

class MainContract {
    interface View2 extends BaseView {

        void showMainInfo(MainInfoRes mainInfoRes);

        void showOrders(List<SelectByDriverIdRes> orders);

        void onTaskFinished(String msg, SelectByDriverIdRes selectByDriverIdRes, boolean showCarInfoDialog);

    }

    interface Presenter extends BasePresenter<View2> {
    }
}
