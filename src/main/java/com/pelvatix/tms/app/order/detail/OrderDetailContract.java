/*
 * Declares the two sides of the order detail screen: the view receives either an error message or
 * a loaded OrderDetailRes, and the presenter fetches one order from its number, distribution id
 * and task index.
 */
package com.pelvatix.tms.app.order.detail;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.OrderDetailRes;

public class OrderDetailContract {

    interface OrderDetailView extends BaseView {

        /**
         * 显示异常信息
         *
         * @param msg
         */
        void showError(String msg);

        /**
         * 显示详情信息
         *
         * @param detail
         */
        void showOrderDetail(OrderDetailRes detail);
    }

    interface OrderDetailPresenter extends BasePresenter<OrderDetailView> {
        void loadOrderDetail(String orderNo, String distributionId, int currentTask);
    }
}
