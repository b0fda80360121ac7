/*
 * Talks to TmsApi for the return-pickup screen. loadData fetches a demand's order rows and
 * flattens them with their goods, submitDeliver confirms orders, and cancelDeliver cancels them.
 * Every request is enqueued asynchronously. Each callback checks view.isAlive() before stopping
 * the refresh and reporting, so a closed screen is not touched. attachView must run before any
 * request, because every method uses view.
 */
package com.pelvatix.tms.app.order.shoppick;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.request.DemandBackPickDataReq;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.OrderDetail;
import com.pelvatix.tms.module.response.TaskOrderMaster;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 门店提货业务逻辑处理
 */
public class ShopReturnPresenter implements ShopReturnContract.Presenter {

    /**
     * Set by attachView and read by every request callback.
     */
    private ShopReturnContract.View2 view;

    public static ShopReturnPresenter create() {
        return new ShopReturnPresenter();
    }

    @Override
    public void attachView(ShopReturnContract.View2 view) {
        this.view = PresenterBinder.bind(view);
    }

    /**
     * 加载集货位信息
     */
    @Override
    public void loadData(String deliveryNo, String outboundOrgId) {
        DemandBackPickDataReq req = new DemandBackPickDataReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(outboundOrgId);
        // outboundOrgId is sent as the demand id, together with type "1".
        req.setType("1");
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDemandBackPickData(req)
                .enqueue(new ApiCallback<DemandBackPickDataRes>() {
            @Override
            public void onSuccess(DemandBackPickDataRes res) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.showDemand(res);
                    // The header is shown before the list, and the list is rebuilt from new row
                    // objects on every load.
                    view.showList(buildChildren(res.getTaskOrderMasterVos()));
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(e);
                }
            }
        });
    }

    /**
     * 确认提货
     */
    @Override
    public void submitDeliver(List<TaskOrderMaster> submit) {
        // Empty input sends nothing, and no callback fires.
        if (CommonUtils.isEmptyCollection(submit)) return;
        //根据提货数量确认提货数量发货数量
        for (TaskOrderMaster master : submit) {
            if (master.getType() == 1) {
                // Copies each edited goods row's sendNum back to the detail at the same index.
                // This relies on buildChildren having created one child per detail, in the same
                // order. Example: details [A, B] with children [a, b] give A.sendNum = a.sendNum.
                // Only order rows (type 1) are touched.
                List<OrderDetail> details = master.getOrderDetailList();
                for (int i = 0, len = details.size(); i < len; i++) {
                    details.get(i).setSendNum(master.getChildList().get(i).getSendNum());
                }
            }
        }
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).confirmBackPickGoods(submit)
                .enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.onDeliverSuccess();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(e);
                }
            }

        });
    }

    /**
     * 等待提货时,取消集货位提货
     */
    @Override
    public void cancelDeliver(List<TaskOrderMaster> cancel) {
        if (CommonUtils.isEmptyCollection(cancel)) return;
        // Sends fresh objects that carry only the delivery number, demand id, group id, order
        // number and outbound org id, leaving the caller's rows unchanged.
        List<TaskOrderMaster> submit = new ArrayList<>();
        for (TaskOrderMaster data : cancel) {
            TaskOrderMaster master = new TaskOrderMaster();
            master.setDeliveryNo(data.getDeliveryNo());
            master.setDemandId(data.getDemandId());
            master.setGroupId(data.getGroupId());
            master.setOrderNo(data.getOrderNo());
            master.setOutboundOrgId(data.getOutboundOrgId());
            submit.add(master);
        }
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).cancelBackOrder(submit)
                .enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.onCancelSuccess();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(e);
                }
            }

        });
    }

    /**
     * 构建集货位及其商品的列表数据
     */
    private List<TaskOrderMaster> buildChildren(List<TaskOrderMaster> data) {
        // Flattens orders into display order: each order row, typed 1, is followed by one goods
        // row, typed 2, per order detail. The same goods rows are attached as the order's child
        // list, so the adapter and the tick check see the same objects. Example: an order with
        // details X and Y yields [order, X-row, Y-row]. Empty input gives an empty list.
        List<TaskOrderMaster> source = new ArrayList<>();
        if (CommonUtils.isEmptyCollection(data)) {
            return source;
        }
        if (!CommonUtils.isEmptyCollection(data)) {
            for (TaskOrderMaster master : data) {
                master.setType(1);
                source.add(master);
                List<TaskOrderMaster> children = new ArrayList<>();
                List<OrderDetail> ods = master.getOrderDetailList();
                if (!CommonUtils.isEmptyCollection(ods)) {
                    TaskOrderMaster m;
                    for (OrderDetail od : ods) {
                        m = new TaskOrderMaster();
                        m.setOrderNo(master.getOrderNo());
                        m.setType(2);
                        m.setGoodsName(od.getGoodsName());
                        m.setBarcode(od.getBarcode());
                        m.setStandardUnit(od.getStandardUnit());
                        m.setGoodsNum(od.getGoodsNum());
                        m.setStatus(od.getStatus());
                        // Rows at status 29 start with the full goods quantity as their send
                        // quantity; other rows show the quantity the server recorded.
                        if (od.getStatus() == 29) {//未提货状态读取  货品数量
                            m.setSendNum(od.getGoodsNum());
                        } else {//已提货状态读取发货数量
                            m.setSendNum(od.getSendNum());
                        }
                        source.add(m);
                        children.add(m);
                    }
                }
                // An order without details gets an empty, non-null child list, which
                // allChildrenChecked and buildProgressText both handle.
                master.setChildList(children);
            }
        }
        return source;
    }
}
