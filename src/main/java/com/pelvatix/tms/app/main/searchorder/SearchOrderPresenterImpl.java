/*
 * Pages through order search results for one view. pageNumber and totalPages persist between
 * calls, and a refresh resets both to 1. Each successful reply advances the page and recomputes
 * the page count, then passes the records to showOrders with the same refresh flag. A failure goes
 * to handleResult and then showLoadMoreFail.
 */
package com.pelvatix.tms.app.main.searchorder;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.PageInfo;
import com.pelvatix.tms.module.request.SearchOrderReq;
import com.pelvatix.tms.module.response.SearchOrderRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class SearchOrderPresenterImpl implements SearchOrderContract.SearchOrderPresenter {
    private SearchOrderContract.SearchOrderView view;

    private int pageNumber = 1;
    private int totalPages = 1;
    private int pageSize = 10;

    private TmsService api = ApiFacade.getInstance();

    private SearchOrderPresenterImpl() {

    }

    public static SearchOrderPresenterImpl create() {
        return new SearchOrderPresenterImpl();
    }

    @Override
    public void attachView(SearchOrderContract.SearchOrderView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void search(String orderNo, boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            totalPages = 1;
        }
        // Past the last known page no request is sent; the view gets a toast and the load-more end
        // signal instead.
        if (pageNumber > totalPages) {
            view.showToast("没有更多数据了");
            view.showLoadMoreEnd();
            return;
        }
        SearchOrderReq req = new SearchOrderReq();
        req.setOrderNo(orderNo);
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);
        req.setSortName("order_no");
        req.setSortOrder("desc");

        api.searchOrder(req, new ApiCallback<HttpRecords<SearchOrderRes>>() {
            @Override
            public void onSuccess(HttpRecords<SearchOrderRes> res) {
                if (!view.isAlive()) {
                    return;
                }
                // A null body is ignored and the view is not told, so any refresh or load-more
                // indicator stays as it was.
                if (res == null) return;
                PageInfo pageInfo = res.getPageInfo();
                pageNumber++;
                // The page count is rowCount divided by pageSize, rounded up.
                // For example, 25 rows at pageSize 10 gives 3 pages.
                totalPages = (pageInfo.getRowCount() + pageSize - 1) / pageSize;
                view.showOrders(res.getRecords(), refresh);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.handleResult(e);
                view.showLoadMoreFail();
            }
        });
    }

    /**
     * Does nothing, so no results load until the view calls search.
     */
    @Override
    public void loadData() {

    }
}
