/*
 * Pairs the view and presenter of the probe monitor screen. The presenter loads probe codes and
 * readings for a plate and a time window, and the view receives them through showDeviceCodes and
 * showData.
 */
package com.pelvatix.tms.app.task.humiture;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.HumitureDataRes;

import java.util.List;

public class HumitureContract {

    interface View2 extends BaseView {

        void showDeviceCodes(List<String> deviceCodes, boolean isAutoSelected);

        void showData(List<HumitureDataRes> data);

    }


   interface Presenter extends BasePresenter<View2> {

        void queryDeviceCodes(String plateNum, String sendTime, String completeTime, boolean isAutoSelected);

        void queryHumiture(String deviceCode, String plateNum, String sendTime, String completeTime);

    }

}
