/*
 * Loads pick data for one delivery number and demand id and turns the response into a flat row
 * list for the view. requestOrderPickData builds a TaskReq, shows loading and calls the
 * repository. On success, flattenPickData expands each entry into a header row followed by one row
 * per shipping area code, then passes the list to showOrderPickData. attachView must be called
 * before any request, because the callbacks use the bound view, and both callbacks do nothing once
 * the view is no longer alive.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.response.OrderPickDataRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPickPresenterImpl implements OrderPickContract.OrderPickPresenter {

    private OrderPickContract.OrderPickView view;
    /**
     * Each presenter takes the service once from ApiFacade.getInstance().
     */
    private TmsService repository = ApiFacade.getInstance();

    private OrderPickPresenterImpl() {
    }

    public static OrderPickPresenterImpl create() {
        return new OrderPickPresenterImpl();
    }

    @Override
    public void attachView(OrderPickContract.OrderPickView view) {
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void requestOrderPickData(String deliveryNo, String demandId) {
        TaskReq taskReq = new TaskReq();
        taskReq.setDemandId(demandId);
        taskReq.setDeliveryNo(deliveryNo);

        view.showLoading();
        repository.getOrderPickData(taskReq, new ApiCallback<List<OrderPickDataRes>>() {
            @Override
            public void onSuccess(List<OrderPickDataRes> data) {
                // This check skips updating a view that went away while the request was in flight.
                if (view.isAlive()) {
                    view.stopRefresh();
                    flattenPickData(data);
                }
            }

            @Override
            public void onApiError(ApiException error) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(error);
                }
            }
        });
    }

    // Flattens each entry and its shipping area codes into one list of header (type 1) and area (type 2) rows
    private void flattenPickData(List<OrderPickDataRes> list) {
        List<OrderPickDataRes> resList = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(list)) {
            for (OrderPickDataRes data : list) {
                data.setType(OrderPickDataRes.TYPE_TITLE);
                // Entries whose data type is "LINE" get dock type 3. All other entries keep the
                // dock type they arrived with.
                if (TextUtils.equals(data.getDataType(), "LINE")) {
                    data.setDockType(3);
                }
                resList.add(data);
                List<OrderPickDataRes.ShippingAreaCode> areaCodeList = data.getJsonObjectList();
                if (!CommonUtils.isEmptyCollection(areaCodeList)) {
                    for (OrderPickDataRes.ShippingAreaCode areaCode : areaCodeList) {
                        // Each area row copies the parent's demand, status text, area list and
                        // data type, then takes its status and codes from its own area code. One
                        // entry with two area codes yields three rows: header, area, area.
                        OrderPickDataRes item = new OrderPickDataRes();
                        item.setDemandId(data.getDemandId());
                        item.setDemandName(data.getDemandName());
                        item.setStatusStr(data.getStatusStr());
                        item.setJsonObjectList(data.getJsonObjectList());
                        item.setDataType(data.getDataType());
                        item.setType(OrderPickDataRes.TYPE_CHILD);
                        item.setShippingAreaCode(areaCode.getShippingAreaCode());
                        item.setStatus(areaCode.getStatus());
                        item.setStatusCode(areaCode.getStatusCode());
                        resList.add(item);
                    }

                }
            }
        }
        // A null or empty response still reaches the view, as an empty list.
        view.showOrderPickData(resList);
    }
}
