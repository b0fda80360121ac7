/*
 * Fetches today's delivery tasks page by page from the TMS API and hands each page to the attached
 * view. attachView must be called before loadData. loadData resets paging on refresh, stops once
 * the page counter passes the computed page total, and asks for records created between the start
 * and end of the current day. Both callbacks do nothing once the view is no longer alive.
 */
package com.pelvatix.tms.app.task.datacollection;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.app.task.datacollection.DataCollectContract.DataCollectPresenter;
import com.pelvatix.tms.app.task.datacollection.DataCollectContract.DataCollectView;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.PageInfo;
import com.pelvatix.tms.module.request.DataCollectionListReq;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.Date;

public class DataCollectPresenterImpl implements DataCollectPresenter {

    private DataCollectView view;

    /**
     * Next page to request; starts at 1 and rises after each successful response.
     */
    private int pageIndex = 1;
    /**
     * Recomputed from the row count on each response; the starting value of 1 lets the first
     * request through.
     */
    private int totalPages = 1;
    private int pageSize = 10;
    
    private DataCollectPresenterImpl() {
    }
    
    public static DataCollectPresenterImpl newInstance() {
        return new DataCollectPresenterImpl();
    }

    @Override
    public void attachView(DataCollectView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            this.pageIndex = 1;
            this.totalPages = 1;
        }
        // After a refresh this reads 1 > 1, which is false, so a refresh request is always sent.
        if (pageIndex > totalPages) {
            view.showToast("没有更多数据了");
            view.showLoadEnd();
            return;
        }

        String date = DateUtils.formatDateDefault(new Date(), "yyyyMMdd");
        DataCollectionListReq req = new DataCollectionListReq();
        // The bounds run from 000000 to 235959 on today's yyyyMMdd date.
        req.setCreateTimeBegin(date + "000000");
        req.setCreateTimeEnd(date + "235959");
        req.setPageNumber(isRefresh ? 1 : pageIndex);
        req.setPageSize(pageSize);
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
            .listNowCarInfo(req)
            .enqueue(new ApiCallback<HttpRecords<SelectByDriverIdRes>>() {
                @Override
                public void onSuccess(HttpRecords<SelectByDriverIdRes> recordsInfo) {
                    if (!view.isAlive()) {
                        return;
                    }
                    view.stopRefresh();
                    if (recordsInfo == null) {
                        return;
                    }
                    PageInfo pageInfo = recordsInfo.getPageInfo();
                    pageIndex ++;
                    // Rounded-up division: 25 rows at page size 10 gives (25 + 9) / 10 = 3
                    // pages, so load-more keeps requesting until pageIndex reaches 4.
                    totalPages = (pageInfo.getRowCount() + pageSize - 1) / pageSize;
                    view.showData(recordsInfo.getRecords(), isRefresh);
                }

                @Override
                public void onApiError(ApiException ex) {
                    if (!view.isAlive()) {
                        return;
                    }
                    view.stopRefresh();
                    view.handleResult(ex);
                }
            });
    }
}
