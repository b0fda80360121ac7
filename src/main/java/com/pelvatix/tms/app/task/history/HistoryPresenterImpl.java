/*
 * Pages through the driver's history records for the attached view, keeping the next page to fetch
 * and the page total between calls. A refresh resets both counters and asks for page one. A
 * load-more asks for pageNumber and is refused without a request once pageNumber passes
 * totalPages.
 */
package com.pelvatix.tms.app.task.history;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.PageInfo;
import com.pelvatix.tms.module.request.SelectHistoryByDriverReq;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class HistoryPresenterImpl implements TaskHistoryContract.Presenter {
    private TaskHistoryContract.View2 view;
    private final TmsService repository = ApiFacade.getInstance();

    /**
     * The next page to request; it goes up by one after each successful reply.
     */
    private int pageNumber = 1;
    private int totalPages = 1;

    private int pageSize = 10;

    public static HistoryPresenterImpl newInstance() {
        return new HistoryPresenterImpl();
    }



    @Override
    public void attachView(TaskHistoryContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            totalPages = 1;
        }
        // For example, after a page-three reply with 25 rows, pageNumber is 4 and totalPages is 3,
        // so the next load-more shows the toast and ends paging without calling the server.
        if (pageNumber > totalPages) {
            view.showToast("没有更多数据了");
            view.showLoadMoreEnded();
            return;
        }
        SelectHistoryByDriverReq request = new SelectHistoryByDriverReq();
        request.setPageNumber(isRefresh ? 1 : pageNumber);
        request.setPageSize(pageSize);
        request.setPush("1");
        repository.selectHistoryByDriver(request, new ApiCallback<HttpRecords<SelectByDriverIdRes>>() {
            @Override
            public void onSuccess(HttpRecords<SelectByDriverIdRes> data) {
                if (!view.isAlive()) return;
                if (data == null) return;
                PageInfo pageInfo = data.getPageInfo();
                pageNumber += 1;
                // Integer division, rounded up, gives the page total; for example, 25 rows gives
                // (25 + 9) / 10 = 3.
                totalPages = (pageInfo.getRowCount() + pageSize - 1) / pageSize;
                view.showData(data.getRecords(),isRefresh);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return ;
                view.handleResult(e);
                // Failures report the error and mark load-more as failed; pageNumber stays the
                // same, so a retry asks for the same page.
                view.showLoadMoreFailed();
            }
        });
    }
}
