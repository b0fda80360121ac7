/*
 * Loads orders page by page for the list screen, choosing the unfinished or the history endpoint
 * by type. Both loaders share pageNumber and pageCount. A refresh resets them, each success
 * advances the page and recomputes the page count from the row count, and a request past the last
 * page sends a toast and showNoMoreData instead of a call. Results and errors reach the view only
 * while view.isAlive() holds.
 */
package com.pelvatix.tms.app.order.todo;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.PageInfo;
import com.pelvatix.tms.module.request.SelectByDriverReq;
import com.pelvatix.tms.module.response.OrderListRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class OrderTodoPresenter implements OrderTodoContract.Presenter {
    private OrderTodoContract.View2 view;
    private TmsService api = ApiFacade.getInstance();
    /**
     * Next page to request; starts at 1 and grows by one with every successful response.
     */
    private int pageNumber = 1;
    /**
     * Number of known pages. It is 1 before the first response, so page 1 is always requested.
     */
    private int pageCount = 1;
    private int pageSize = 10;

    public static OrderTodoPresenter create() {
        return new OrderTodoPresenter();
    }

    @Override
    public void attachView(OrderTodoContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadOrders(int type,boolean isRefresh) {
        // 10001 loads unfinished orders and 10002 loads history. Any other type, such as the
        // fragment's default of -1, only shows an error toast.
        if (type == 10001) {
            loadUnfinished(isRefresh);
        }else if(type == 10002){
            loadHistory(isRefresh);
        }else{
            view.showToast("数据异常请退出重试");
        }
    }

    public void loadHistory(final boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            pageCount = 1;
        }
        // Trace with 25 rows: a refresh asks for page 1, and success sets pageNumber to 2 and
        // pageCount to 3. Later loads ask for pages 2 and 3, then pageNumber 4 > 3 stops here with
        // no request.
        if (pageNumber > pageCount) {
            this.view.showToast("没有更多数据了");
            this.view.showNoMoreData();
            return;
        }
        SelectByDriverReq req = new SelectByDriverReq();
        req.setSortOrder("asc");
        req.setSortName("sorder");
        req.setPageSize(pageSize);
        req.setPageNumber(pageNumber);

        api.getDriverOrderList(req, new ApiCallback<HttpRecords<OrderListRes>>() {
            @Override
            public void onSuccess(HttpRecords<OrderListRes> data) {
                if (!view.isAlive()) {
                    return;
                }
                // A null body returns without changing page state or calling the view.
                if (data == null) {
                    return;
                }
                PageInfo pageInfo = data.getPageInfo();
                pageNumber += 1;
                // Integer division: 25 rows at page size 10 gives 2 + 1 = 3 pages.
                pageCount = pageInfo.getRowCount()/pageSize +1;
                view.showOrders(data.getRecords(),isRefresh);
            }

            @Override
            public void onApiError(ApiException exception) {
                if (!view.isAlive()) {
                    return;
                }
                // handleResult comes from BaseView; showLoadError then stops the spinner and marks
                // load-more as failed.
                view.handleResult(exception);
                view.showLoadError();
            }
        });
    }

    /**
     * Same paging rules and callbacks as loadHistory, but it calls selectByDriver.
     */
    public void loadUnfinished(final boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            pageCount = 1;
        }
        if (pageNumber > pageCount) {
            this.view.showToast("没有更多数据了");
            this.view.showNoMoreData();
            return;
        }
        SelectByDriverReq req = new SelectByDriverReq();
        req.setSortOrder("asc");
        req.setSortName("sorder");
        req.setPageSize(pageSize);
        req.setPageNumber(pageNumber);

        api.selectByDriver(req, new ApiCallback<HttpRecords<OrderListRes>>() {
            @Override
            public void onSuccess(HttpRecords<OrderListRes> data) {
                if (!view.isAlive()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                PageInfo pageInfo = data.getPageInfo();
                pageNumber += 1;
                pageCount = pageInfo.getRowCount()/pageSize +1;
                view.showOrders(data.getRecords(),isRefresh);
            }

            @Override
            public void onApiError(ApiException exception) {
                if (!view.isAlive()) {
                    return;
                }
                view.handleResult(exception);
                view.showLoadError();
            }
        });
    }

}
