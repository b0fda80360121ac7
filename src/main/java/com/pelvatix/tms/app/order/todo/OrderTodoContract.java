/*
 * Defines the two sides of the order list screen. The Presenter loads a page of orders for a given
 * type, and View2 receives the rows, the end-of-data signal, load failures and toast text.
 */
package com.pelvatix.tms.app.order.todo;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.OrderListRes;

import java.util.List;

public class OrderTodoContract {

    interface View2 extends BaseView {

        void showToast(String msg);

        /**
         * A refresh value of true replaces the shown list; false appends a further page.
         */
        void showOrders(List<OrderListRes> records, boolean refresh);

        void showLoadError();

        void showNoMoreData();
    }

    interface Presenter extends BasePresenter<View2> {

        void loadOrders(int type, boolean isFresh);
    }
}
