/*
 * Pairs view and presenter interfaces for two screens. The pick list is requested by delivery
 * number and demand id and shown as OrderPickDataRes rows. The delivery requirement list is
 * requested with the same two ids and shown as OrderRequireRes rows.
 */
package com.pelvatix.tms.app.order.orderpick;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.OrderPickDataRes;
import com.pelvatix.tms.module.response.OrderRequireRes;

import java.util.List;

public class OrderPickContract {

    interface OrderPickView extends BaseView {
        void showOrderPickData(List<OrderPickDataRes> list);
    }

    interface OrderPickPresenter extends BasePresenter<OrderPickView> {
        void requestOrderPickData(String deliveryNo, String demandId);
    }

    interface OrderRequireView extends BaseView {
        void showOrderRequires(List<OrderRequireRes> list);
    }

    interface OrderRequirePresenter extends BasePresenter<OrderRequireView> {
        void requestOrderRequires(String deliveryNo, String demandId);
    }

}
