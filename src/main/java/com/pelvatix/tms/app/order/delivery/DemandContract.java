/*
 * Pairs the demand screen's view with its presenter: the presenter loads demand or box details and
 * hands them to the view.
 */
package com.pelvatix.tms.app.order.delivery;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.OrderDemandDetailRes;

import java.util.List;

public class DemandContract {
    interface DemandView extends BaseView {

        /**
         * The empty default bodies let a view implement only the results it shows; a view that
         * keeps a default drops that data.
         */
        default void showDemands(List<OrderDemandDetailRes> data){}

        default void showBoxes(List<MultiItemEntity> list){}

    }

    interface DemandPresenter extends BasePresenter<DemandView> {

        void loadDemandDetails(int currentTask, String deliveryNo, String demandId,String businessType);

        void loadBoxDetails(String deliveryNo,String demandId);
    }
}
