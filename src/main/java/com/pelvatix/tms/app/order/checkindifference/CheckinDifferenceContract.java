/*
 * Defines the interfaces for difference registration. The presenter loads a record and uploads the
 * edited one. The view shows the record, shows messages and handles a finished report.
 */
package com.pelvatix.tms.app.order.checkindifference;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectDifferenceRes;

public class CheckinDifferenceContract {

    interface CheckinDifferenceView extends BaseView {

        void showDifference(SelectDifferenceRes response);
        void showMessage(String msg);
        void onReportSuccess();
    }

    interface CheckinDifferencePresenter extends BasePresenter<CheckinDifferenceView> {


        /**
         * Sends the whole record, including its lines, remark and image slots.
         */
        void uploadUnusual(SelectDifferenceRes differenceRes);
        void loadOrderDetail(String orderNo, String distributionId, int currentTask);
    }
}
