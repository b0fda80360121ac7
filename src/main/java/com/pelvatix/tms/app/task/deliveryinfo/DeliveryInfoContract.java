/*
 * Pairs the delivery detail screen with its presenter: the presenter loads one delivery by number
 * and task, and reports back through showDelivery, showError and hideLoading.
 */
package com.pelvatix.tms.app.task.deliveryinfo;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectByDeliveryNoRes;

public class DeliveryInfoContract {
    interface View2 extends BaseView{
        void showDelivery(SelectByDeliveryNoRes delivery);

        void showError(String msg);

        void hideLoading();
    }

    interface Presenter extends BasePresenter<View2>{
        void loadDelivery(String deliveryNo,int currentTask);
    }
}
