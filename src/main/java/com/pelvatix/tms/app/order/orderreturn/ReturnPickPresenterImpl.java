/*
 * Loads and submits return-pick data for one delivery and demand. loadBackPick fetches the data,
 * reshapes it in place so crating records appear as one extra order, and hands it to the attached
 * view. submitBack filters the shown orders by business type and status, tags each kept one with a
 * back type and posts them. attachView must run before either call, since both use the stored
 * view.
 */
package com.pelvatix.tms.app.order.orderreturn;

import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.request.DemandBackPickDataReq;
import com.pelvatix.tms.module.response.CratingRecordItem;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.OrderDetail;
import com.pelvatix.tms.module.response.TaskOrderMaster;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.util.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ReturnPickPresenterImpl implements OrderReturnContract.ReturnPickPresenter {

    private OrderReturnContract.ReturnPickView view;

    /**
     * Instances come only from newInstance.
     */
    private ReturnPickPresenterImpl() {
    }

    public static ReturnPickPresenterImpl newInstance() {
        return new ReturnPickPresenterImpl();
    }

    @Override
    public void attachView(OrderReturnContract.ReturnPickView view) {
        // The view is stored as the binder returns it, and every callback checks isAlive on it
        // before using it.
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadBackPick(String deliveryNo, String demandId) {
        DemandBackPickDataReq req = new DemandBackPickDataReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        req.setType("2");
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDemandBackPickData(req)
                .enqueue(new ApiCallback<DemandBackPickDataRes>() {
                    @Override
                    public void onSuccess(DemandBackPickDataRes result) {
                        // A response can arrive after the screen is gone, so the callback returns
                        // early when the view is no longer alive.
                        if (!view.isAlive())
                            return;
                        view.stopRefresh();
                        prepareBackPickData(result);
                        view.showPickData(result);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        if (!view.isAlive())
                            return;
                        view.stopRefresh();
                        view.handleResult(error);
                    }
                });
    }

    /**
     * Mutates the response before it is shown. For business type 2, details with status 31 get
     * their sign number set to their send number, so send 5 gives sign 5. When crating records
     * exist, one master of business type 3 is appended. Its header comes from the first record,
     * and it has one detail per record that uses the record's rejection number as lose, send and
     * sign. For example, two records rejecting 4 and 2 give one master with details 4 and 2.
     */
    private void prepareBackPickData(DemandBackPickDataRes result) {
        List<TaskOrderMaster> masterVos = result.getTaskOrderMasterVos();
        if (!CommonUtils.isEmptyCollection(masterVos)) {
            for (TaskOrderMaster master : masterVos) {
                List<OrderDetail> details = master.getOrderDetailList();
                if (!CommonUtils.isEmptyCollection(details)) {
                    for (OrderDetail detail : details) {
                        if (master.getBusinessType() == 2 && detail.getStatus() == 31) {
                            detail.setSignNum(detail.getSendNum());
                        }
                    }
                }
            }
        }
        List<CratingRecordItem> items = result.getCratingRecordVos();
        if (CommonUtils.isEmptyCollection(items)) {
            // With no crating records the master list stays as it came.
            return;
        }
        // crating records are appended as one extra order of business type 3
        CratingRecordItem item = items.get(0);
        TaskOrderMaster master = new TaskOrderMaster();
        master.setOrderNo(item.getRelatedBillNo());
        master.setDeliveryNo(item.getDeliveryNo());
        master.setGroupId(item.getGroupId());
        master.setDemandId(item.getDemandId());
        master.setStatusStr(item.getStatusStr());
        master.setBusinessType(3);
        master.setStatus(item.getStatus());
        // The master is added before its detail list is filled. The list is shared by reference,
        // so the details added below still appear.
        masterVos.add(master);
        List<OrderDetail> orderDetails = new ArrayList<>();
        master.setOrderDetailList(orderDetails);
        for (CratingRecordItem item1 : items) {
            OrderDetail detail = new OrderDetail();
            detail.setStandardUnit("");
            detail.setGoodsName(item1.getCratingName());
            detail.setBarcode(item1.getCratingCode());
            detail.setLoseNum(item1.getRejectionNum());
            detail.setSendNum(item1.getRejectionNum());
            detail.setSignNum(item1.getRejectionNum());
            orderDetails.add(detail);
        }
    }

    @Override
    public void submitBack(List<TaskOrderMaster> orderList) {
        // Only matching orders are sent. Type 1 is kept when its first detail has status 45, and
        // type 2 when it has status 31; both get back type "1". Type 3 with status 21 gets back
        // type "2". Any other order is left out. The back type is set on the same objects the
        // caller passed in.
        List<TaskOrderMaster> masterList = new ArrayList<>();
        for (TaskOrderMaster master : orderList) {
            if (master.getBusinessType() == 1) {
                if (!CommonUtils.isEmptyCollection(master.getOrderDetailList())
                        && master.getOrderDetailList().get(0).getStatus() == 45) {
                    master.setBackType("1");
                    masterList.add(master);
                }
            } else if (master.getBusinessType() == 2 && master.getStatus() == 31) {
                master.setBackType("1");
                masterList.add(master);
            } else if (master.getBusinessType() == 3 && master.getStatus() == 21) {
                master.setBackType("2");
                masterList.add(master);
            }
        }
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmOrderBackSign(masterList)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            view.showSubmitSuccess();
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

    @Override
    public void detachView() {
    }
}
