/*
 * Declares the delivery-details screen's view, which shows a list of order delivery details, and
 * its presenter, which loads them by task and delivery number.
 */
package com.pelvatix.tms.app.order.delivery;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.OrderDeliveryDetailRes;

import java.util.List;

public class OrderDeliveryContract {
    interface DeliveryView extends BaseView {

        void showDetails(List<OrderDeliveryDetailRes> orders);

    }

    interface DeliveryPresenter extends BasePresenter<DeliveryView> {

        void loadDetails(int currentTask, String deliveryNo);
    }
}
