/*
 * Builds a goods query from the order number, distribution id and task, and sends it through the
 * shared TmsService. The result or the error goes to the attached view. attachView must be called
 * before loadCommodities, because both callbacks dereference view.
 */
package com.pelvatix.tms.app.order.commodity;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.CommodityReq;
import com.pelvatix.tms.module.response.LoadingDetailRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class CommodityPresenterImpl implements CommodityContract.CommodityPresenter {

    private CommodityContract.CommodityView view;
    /**
     * Obtained from ApiFacade.getInstance when the presenter is constructed.
     */
    private TmsService repository = ApiFacade.getInstance();

    public static CommodityPresenterImpl newInstance() {
        return new CommodityPresenterImpl();
    }

    private CommodityPresenterImpl(){}

    @Override
    public void attachView(CommodityContract.CommodityView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void  loadCommodities(String orderNo, String distributionId, int currentTask) {
        CommodityReq req = new CommodityReq();
        req.setOrderNo(orderNo);
        req.setCurrentTask(currentTask);
        req.setDistributionId(distributionId);
        // Rows are always requested sorted by barcode in ascending order.
        req.setSortOrder("asc");
        req.setSortName("barcode");
        repository.getCommodity(req, new ApiCallback<LoadingDetailRes>() {

            @Override
            public void onSuccess(LoadingDetailRes loadingDetailRes) {
                // Responses that arrive after the view has gone away are dropped, not delivered.
                if (!view.isAlive()) {
                    return;
                }
                view.showLoadingDetail(loadingDetailRes);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                // Errors are passed to the view's handleResult, but only while the view is still
                // alive.
                view.handleResult(e);
            }
        });


    }
}
