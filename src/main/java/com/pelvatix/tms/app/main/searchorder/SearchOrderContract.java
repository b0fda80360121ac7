/*
 * Defines the search screen's presenter and view. The presenter takes an order number and a
 * refresh flag, and the view receives pages of results plus load-more end and failure signals.
 */
package com.pelvatix.tms.app.main.searchorder;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SearchOrderRes;

import java.util.List;

public class SearchOrderContract {
    interface SearchOrderPresenter extends BasePresenter<SearchOrderView> {
        void search(String orderNo, boolean refresh);
    }

    interface SearchOrderView extends BaseView {
        void showToast(String msg);

        void showOrders(List<SearchOrderRes> data, boolean refresh);

        void showLoadMoreEnd();

        void showLoadMoreFail();
    }
}
