/*
 * Pairs the bill list view with its presenter: the presenter's loadBills drives the view, which
 * then shows either the list or an error message. Both interfaces are package-private.
 */
package com.pelvatix.tms.app.task.bill;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.ListDataByDeliveryNoRes;

import java.util.List;

public class BillInfoContract {

    interface BillInfoView extends BaseView {

        void showError(String message);
        void showBills(List<ListDataByDeliveryNoRes> data);
    }

    interface BillInfoPresenter extends BasePresenter<BillInfoView> {

        void loadBills(String deliveryNo, int currentTask);
    }
}
