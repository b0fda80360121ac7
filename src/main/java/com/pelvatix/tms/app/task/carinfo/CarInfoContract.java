/*
 * Declares the view and presenter interfaces for the car info screen. The presenter queries, saves
 * or updates the car info for a delivery number and holds the combined detail list. It reports
 * back through showCarInfo, onSaveSuccess and onUpdateSuccess.
 */
package com.pelvatix.tms.app.task.carinfo;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.request.CarInfo;
import com.pelvatix.tms.module.request.CarInfoDetail;

import java.util.List;

public class CarInfoContract {

    interface View extends BaseView {
        void showCarInfo(CarInfo carInfo);
        void onUpdateSuccess();
        void onSaveSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void queryCarInfo(String deliveryNo);
        void saveCarInfo(List<CarInfoDetail> list,String startKilometre,String endKilometre,String freight,String remark,String deliveryNo);
        /**
         * Same fields as saveCarInfo, plus the id of the existing record.
         */
        void updateCarInfo(List<CarInfoDetail> list, String startKilometre, String endKilometre, String freight, String remark, String deliveryNo,long carCollectionId);
        void setOldDetails(List<CarInfoDetail> list);
        void setNewDetails(List<CarInfoDetail> list);
        void addDetails(List<CarInfoDetail> list);
        List<CarInfoDetail> getDetails();
    }
}
