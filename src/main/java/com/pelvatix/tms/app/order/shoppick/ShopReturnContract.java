/*
 * Pairs the presenter and view interfaces of the shop return-pickup screen. The view asks for
 * loads, confirmations and cancellations, and the presenter answers through the display and
 * success callbacks.
 */
package com.pelvatix.tms.app.order.shoppick;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.TaskOrderMaster;

import java.util.List;

class ShopReturnContract {


    interface Presenter extends BasePresenter<View2> {

        void loadData(String deliveryNo, String outboundOrgId);

        void submitDeliver(List<TaskOrderMaster> submit);

        void cancelDeliver(List<TaskOrderMaster> cancel);
    }

    interface View2 extends BaseView {

        void showDemand(DemandBackPickDataRes data);

        void showList(List<TaskOrderMaster> data);

        /**
         * Called only after the server accepts the request; errors go to handleResult instead.
         */
        void onDeliverSuccess();

        void onCancelSuccess();
    }
}
