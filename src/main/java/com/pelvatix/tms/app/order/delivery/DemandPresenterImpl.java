/*
 * Loads either demand details or box (crating) details for a delivery and hands them to the
 * attached view. Demand details go through the shared service, while box details call the API
 * client directly with the configured host and are reshaped into expandable list items before
 * display. Both paths show loading first, and each callback stops the refresh and then either
 * delivers data or passes the error to the view. attachView must run before any load call.
 */
package com.pelvatix.tms.app.order.delivery;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.response.BoxBean;
import com.pelvatix.tms.module.response.BoxDetailResp;
import com.pelvatix.tms.module.response.OrderDemandDetailRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandPresenterImpl implements DemandContract.DemandPresenter {
    private DemandContract.DemandView view;
    private TmsService model;

    private DemandPresenterImpl() {
        this.model = ApiFacade.getInstance();
    }

    public static DemandPresenterImpl newInstance() {
        return new DemandPresenterImpl();
    }

    @Override
    public void attachView(DemandContract.DemandView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadDemandDetails(int currentTask, String deliveryNo, String demandId,String businessType) {
        // This request carries all four values; the box request below fills only the delivery
        // number and demand id.
        TaskReq req = new TaskReq();
        req.setCurrentTask(currentTask);
        req.setDeliveryNo(deliveryNo);
        req.setBusinessType(businessType);
        req.setDemandId(demandId);
        view.showLoading();
        model.getOrderDemandDetail(req, new ApiCallback<List<OrderDemandDetailRes>>() {
            @Override
            public void onSuccess(List<OrderDemandDetailRes> data) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.showDemands(data);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(e);
            }
        });

    }

    @Override
    public void loadBoxDetails(String deliveryNo,String demandId) {
        TaskReq req =new TaskReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        view.showLoading();
        // Builds a client for the configured host on each call instead of using the service taken
        // from ApiFacade.
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost).getDemandCratingDetail(req).enqueue(new ApiCallback<List<BoxDetailResp>>() {
            @Override
            public void onSuccess(List<BoxDetailResp> data) {
                if (!view.isAlive()) return;
                view.stopRefresh();

                // A null or empty response still yields an empty list, so showBoxes always
                // receives a list.
                List<MultiItemEntity> items = new ArrayList<>();
                if (!CommonUtils.isEmptyCollection(data)) {
                    for (BoxDetailResp bean : data) {
                        // Each crating becomes one parent item whose sub items are its detail
                        // list; for example, two cratings give two top-level entries, each
                        // expandable to its own details.
                        BoxBean boxBean = new BoxBean();
                        boxBean.setCratingName(bean.getCratingName());
                        boxBean.setCratingType(bean.getCratingType());
                        boxBean.setCratingNo(bean.getCratingNo());
                        boxBean.setCratingBarcode(bean.getCratingBarcode());
                        boxBean.setSubItems(bean.getDetailList());
                        items.add(boxBean);
                    }
                }
                view.showBoxes(items);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }

    @Override
    public void detachView() {

    }


}
