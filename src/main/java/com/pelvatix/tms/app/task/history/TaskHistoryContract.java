/*
 * Sets what HistoryPresenterImpl and TaskHistotyFragment expect of each other. The view receives
 * pages, toasts, and load-more end or failure. The presenter loads either the first page or the
 * next one, chosen by the refresh flag.
 */
package com.pelvatix.tms.app.task.history;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;

import java.util.List;

public class TaskHistoryContract {
    interface View2 extends BaseView {

        void showToast(String message);

        void showData(List<SelectByDriverIdRes> data, boolean isRefresh);

        void showLoadMoreFailed();

        void showLoadMoreEnded();
    }

    interface Presenter extends BasePresenter<View2> {
        void loadData(boolean refresh);
    }
}
