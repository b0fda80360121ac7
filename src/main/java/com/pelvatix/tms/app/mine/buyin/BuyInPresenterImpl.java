/*
 * Runs the paged restock-order query for the list screen and tracks which page comes next. A
 * refresh resets the counters to page one. Each successful response advances pageNumber and
 * recomputes totalPages from the row count. A call whose pageNumber is past totalPages reports no
 * more data without making a request. All calls on this instance share these paging fields, so a
 * later load-more continues from the last success.
 */
package com.pelvatix.tms.app.mine.buyin;

import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.PageInfo;
import com.pelvatix.tms.module.request.QueryBuyInListReq;
import com.pelvatix.tms.module.response.BuyInRes;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;

import java.util.Date;

public class BuyInPresenterImpl implements BuyInContract.BuyInPresenter{
    private BuyInPresenterImpl(){}
    public static BuyInPresenterImpl newInstance(){
        return new BuyInPresenterImpl();
    }

    private BuyInContract.BuyInView view;
    /*分页数据,控制分页,和刷新数据有切分*/
    private int pageNumber=1;
    /**
     * Starts at 1 so the first request passes the page guard before any row count is known.
     */
    private int totalPages=1;
    private int pageSize=10;

    @Override public void attachView(BuyInContract.BuyInView view) {
        this.view= PresenterBinder.checkNotNull(view);
    }

    @Override
    public void queryBuyInList(Date startDate, Date endDate, String buyinType,
                               String orderNo, String supplierCode,boolean isRefresh) {
        if(isRefresh){
            //刷新数据,重置页面
            pageNumber=1;
            totalPages=1;
        }

        // Example: with pageSize 10 and 25 rows, totalPages becomes 3. After pages 1, 2 and 3
        // succeed, pageNumber is 4, so the next load-more stops here.
        if(pageNumber>totalPages){
            //不加载更多数据
            view.showNoMoreData();
            return;
        }


        QueryBuyInListReq req=new QueryBuyInListReq();
        // A null date sends an empty string. Otherwise the pattern ends in a fixed time, 000000
        // for the start and 235959 for the end, so the range covers whole days.
        req.setCreateTimeBegin(startDate==null?"":DateUtils.formatDate(startDate,"yyyyMMdd000000"));
        req.setCreateTimeEnd(endDate==null?"":DateUtils.formatDate(endDate,"yyyyMMdd235959"));
        req.setDemandName(buyinType);
        req.setQueryCondition(supplierCode);
        req.setSortName("create_time");
        req.setSortOrder("desc");
        req.setOrderNo(orderNo);
        req.setQueryCondition(supplierCode);
        // After a refresh reset pageNumber is already 1, so both branches send the same page on
        // refresh.
        req.setPageNumber(isRefresh?1:pageNumber);
        req.setPageSize(pageSize);

        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listBuyIns(req)
                .enqueue(new ApiCallback<HttpRecords<BuyInRes>>() {
                    @Override
                    public void onSuccess(HttpRecords<BuyInRes> model) {
                        if(!view.isAlive()){
                            return;
                        }
                        view.stopRefresh();
                        PageInfo p=model.getPageInfo();
                        // Advances only on success, so after an error the next load-more asks for
                        // the same page again. totalPages is the row count divided by the page
                        // size, rounded up; for example, 25 rows gives 3 and 20 rows gives 2.
                        pageNumber++;
                        totalPages=(p.getRowCount() + pageSize - 1)/pageSize;
                        view.showBuyInList(model.getRecords(),isRefresh);

                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if(!view.isAlive()){
                            return;
                        }
                        // Stops the spinner, marks the footer as failed, then lets the base view
                        // report the error.
                        view.stopRefresh();
                        view.showLoadError();
                        view.handleResult(e);

                    }
                });

    }

    @Override public void loadData() {

    }
}
