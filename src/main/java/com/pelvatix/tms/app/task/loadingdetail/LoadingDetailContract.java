/*
 * Pairs a view that can show a toast or a detail response with a presenter whose loadDetail
 * fetches that detail by delivery number and task value.
 */
package com.pelvatix.tms.app.task.loadingdetail;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.LoadingDetailRes;

public class LoadingDetailContract {
    interface View extends BaseView{
        void showToast(String msg);
        void showDetail(LoadingDetailRes loadingDetailRes);
    }

    interface Presenter extends BasePresenter<View>{
        void loadDetail(String deliveryNo, int currentTask);
    }
}
