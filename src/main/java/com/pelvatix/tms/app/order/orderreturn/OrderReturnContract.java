/*
 * Declares the view and presenter contracts for two order-return screens: the sign screen asks its
 * presenter to load sign rows for a delivery and demand, and the pick screen loads pick data and
 * then submits chosen orders.
 */
package com.pelvatix.tms.app.order.orderreturn;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.OrderBackSignDataRes;
import com.pelvatix.tms.module.response.TaskOrderMaster;

import java.util.List;

public class OrderReturnContract {
    interface ReturnSignPresenter extends BasePresenter<ReturnSignView> {

        void loadSignData(String deliveryNo, String demandId);
    }

    interface ReturnSignView extends BaseView {

        void showSignData(List<OrderBackSignDataRes> result);
    }

    interface ReturnPickView extends BaseView {

        void showPickData(DemandBackPickDataRes result);

        /**
         * Called once the server accepts a submitted return.
         */
        void showSubmitSuccess();
    }

    interface ReturnPickPresenter extends BasePresenter<ReturnPickView> {

        void loadBackPick(String deliveryNo, String demandId);

        void submitBack(List<TaskOrderMaster> orderList);
    }

}
