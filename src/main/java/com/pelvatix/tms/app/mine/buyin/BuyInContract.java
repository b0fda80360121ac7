/*
 * Pairs the restock list view with its presenter: the presenter runs paged queries and answers
 * with a page of rows, an end-of-data signal or an error.
 */
package com.pelvatix.tms.app.mine.buyin;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.BuyInRes;

import java.util.Date;
import java.util.List;

/*
*补货单 管理类*/
public class BuyInContract {
    //View
    interface BuyInView extends BaseView {
        /**
         * 修改list数据
         * 如果当前处于刷新状态  刷新列表 关闭刷新动画
         * 如果当前处于加载更多   加载更多 关闭加载更多动画
         */
        void showBuyInList(List<BuyInRes> bodyList,boolean isRefresh);

        /**
         * Called instead of making a request when the page counter is past the last known page.
         */
        void showNoMoreData();

        /**
         * Called after a failed request, before the error itself is passed to handleResult.
         */
        void showLoadError();

    }

    //Presenter
    interface BuyInPresenter extends BasePresenter<BuyInView> {
        /**
         * isRefresh restarts paging at page one; otherwise the next page is requested with the
         * filters passed in this call.
         */
        void queryBuyInList(Date startDate, Date endDate, String buyinType,
                            String orderNo, String supplierCode,boolean isRefresh);
    }
}
