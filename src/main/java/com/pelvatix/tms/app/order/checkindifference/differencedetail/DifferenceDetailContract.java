/*
 * Declares the view and presenter roles for the difference detail screen. The presenter loads a
 * record by order number, distribution id and task index, and reports back to the view through
 * showDetail or showError.
 */
package com.pelvatix.tms.app.order.checkindifference.differencedetail;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectDifferenceRes;

public class DifferenceDetailContract {

    interface View2 extends BaseView {

        void showError(String message);
        void showDetail(SelectDifferenceRes data);
    }

    interface Presenter extends BasePresenter<View2> {
        void loadDetail(String orderNo, String distributionId, int currentTask);
    }
}
