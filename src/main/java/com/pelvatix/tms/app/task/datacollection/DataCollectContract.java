/*
 * Pairs the list screen's view interface with its presenter: loadData(isRefresh) sends results
 * back through showData, showToast or showLoadEnd.
 */
package com.pelvatix.tms.app.task.datacollection;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;

import java.util.List;

public class DataCollectContract {

    interface DataCollectView extends BaseView {

        void showToast(String msg);

        void showData(List<SelectByDriverIdRes> delivery, boolean isRefresh);

        /**
         * 加载完毕
         */
        void showLoadEnd();
    }

    interface DataCollectPresenter extends BasePresenter<DataCollectView> {

        void loadData(boolean isRefresh);
    }
}
