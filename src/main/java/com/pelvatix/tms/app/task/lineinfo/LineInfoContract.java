/*
 * Contract for the line info screen: the presenter side issues the loads and actions for a
 * delivery, and each has a matching view callback that receives its result. Errors are not listed
 * here; the implementation sends them to the view's handleResult from BaseView.
 */
package com.pelvatix.tms.app.task.lineinfo;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.ActualLineRes;
import com.pelvatix.tms.module.response.LineInfoRes;
import com.pelvatix.tms.module.response.OutHouseInfoRes;

import java.util.List;

public class LineInfoContract {

    interface LineInfoPresenter extends BasePresenter<LineInfoView> {

        void loadLineInfo(int currentTask, String deliveryNo, boolean refresh);

        /**
         * Sends the device's current coordinates together with the stored ones of the given line
         * item; success arrives as onCheckInSuccess.
         */
        void checkIn(LineInfoRes res, double currentLatitude, double currentLongitude);

        void filterBackSign(LineInfoRes res,String deliveryNo);

        void loadOutHouseInfo(String deliveryNo);

        void loadActualLines(String deliveryNo,
                             String plateNumber,
                             int status,
                             String sendTime,
                             String completeTime);
    }

    interface LineInfoView extends BaseView {

        void showLineInfo(List<LineInfoRes> resList, boolean refresh);

        void onCheckInSuccess();

        /**
         * Receives the server's Boolean together with the same item that was passed to
         * filterBackSign.
         */
        void onFilterBackSignResult(Boolean success, LineInfoRes res);

        void showOutHouseInfo(OutHouseInfoRes res);

        void showActualLines(List<ActualLineRes> res);
    }
}
