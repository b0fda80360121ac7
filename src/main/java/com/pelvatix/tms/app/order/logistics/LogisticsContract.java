/*
 * Pairs the logistics screen's view, which shows results and messages, with its presenter, which
 * loads data for one logistics id and order number.
 */
package com.pelvatix.tms.app.order.logistics;

import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.module.response.LogisticsRes;

public class LogisticsContract {

    interface View2 extends BaseView {

        void showLogistics(LogisticsRes response);

        void showMessage(String msg);
    }

    interface Presenter extends BasePresenter<LogisticsContract.View2> {

        void loadLogistics(String logisticsId, String orderNo);
    }
}
