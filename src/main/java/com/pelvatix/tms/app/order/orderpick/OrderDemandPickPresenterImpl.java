/*
 * Drives the demand pick screen for one delivery, demand, outbound org and set of shipping area
 * codes, all fixed at construction. Every load first needs the WmsOpenRes flag: loadPickData and
 * reloadPickData fetch it once through fetchWmsOpen and cache it in wmsOpen. loadPickRecords then
 * requests the records, and convertPickRecords flattens them into header, order and goods rows.
 * confirmPickGoods reads those rows back through getFirst, getOrders and getOrderDetails, so it
 * works only on rows produced by convertPickRecords. attachView must run before any call.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.ConfirmPickGoodsReq;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.request.WmsOpenReq;
import com.pelvatix.tms.module.response.OrderDemandPickDataRes;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDemandPickPresenterImpl implements OrderDemandPickContract.OrderDemandPickPresenter {

    private String outboundOrgId;
    private String deliveryNo;
    private String demandId;
    private String shippingAreaCodes;
    private OrderDemandPickContract.OrderDemandPickView view;
    private TmsService repository = ApiFacade.getInstance();
    /**
     * Cached result of the open check. It stays null until the first successful fetch, and no
     * records load while it is null.
     */
    private WmsOpenRes wmsOpen;

    public OrderDemandPickPresenterImpl(String deliveryNo, String demandId, String outboundOrgId, String shippingAreaCodes) {
        this.deliveryNo = deliveryNo;
        this.demandId = demandId;
        this.outboundOrgId = outboundOrgId;
        this.shippingAreaCodes = shippingAreaCodes;
    }

    @Override
    public void attachView(OrderDemandPickContract.OrderDemandPickView view) {
        this.view = PresenterBinder.bind(view);
    }

    /**
     * Requests the open flag for the outbound org, with org type "0" and the session group id. On
     * success it caches the flag and goes straight into loadPickRecords with the same refresh and
     * position, so callers do not chain the two calls themselves.
     */
    public void fetchWmsOpen(final boolean refresh, final int pos) {
        WmsOpenReq wmsOpenReq = new WmsOpenReq();
        wmsOpenReq.setOrgType("0");
        wmsOpenReq.setOrgID(outboundOrgId);
        wmsOpenReq.setGroupID(SessionManager.getGroupId());

        // This call uses ServerConfig.apiHost as its base url, while the record request goes
        // through the repository.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .isWmsOpen(wmsOpenReq)
                .enqueue(new ApiCallback<WmsOpenRes>() {
                    @Override
                    public void onSuccess(WmsOpenRes data) {
                        if (view.isAlive()) {
                            wmsOpen = data;
                            loadPickRecords(refresh, pos);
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
    public void loadPickData(boolean refresh) {
        // A position of -1 marks a full load rather than a redraw of one row.
        if (wmsOpen == null) {
            fetchWmsOpen(refresh, -1);
        } else {
            loadPickRecords(refresh, -1);
        }
    }

    @Override
    public void reloadPickData(int pos) {
        if (wmsOpen == null) {
            // A redraw is never a refresh load, and pos reaches showPickData unchanged.
            fetchWmsOpen(false, pos);
        } else {
            loadPickRecords(false, pos);
        }
    }

    private void loadPickRecords(final boolean refresh, final int pos) {
        // Nothing is requested until the open flag exists; both entry points fetch the flag first.
        if (wmsOpen == null) return;

        TaskReq taskReq = new TaskReq();
        taskReq.setDeliveryNo(deliveryNo);
        taskReq.setDemandId(demandId);
        taskReq.setOutboundOrgId(outboundOrgId);
        taskReq.setShippingAreaCodes(shippingAreaCodes);
        // The sort type is read from the view on every load, so a changed sort takes effect on the
        // next load.
        taskReq.setSortType(view.getSortType());

        view.showLoading();
        repository.getOrderDemandPickData(taskReq, new ApiCallback<HttpRecords<OrderDemandPickDataRes>>() {
            @Override
            public void onSuccess(HttpRecords<OrderDemandPickDataRes> data) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    // The view receives the cached flag with the flattened rows, along with the
                    // refresh and pos of this load.
                    view.showPickData(wmsOpen, convertPickRecords(data.getRecords()), refresh, pos);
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
    public void confirmPickGoods(OrderDemandPickDataRes dockRes, String outboundOrgId, String outboundOrgName, String demandId) {
        ConfirmPickGoodsReq confirmReq = new ConfirmPickGoodsReq();
        // Ship type, area codes, delivery number, orders and details all come from the header row
        // returned by getFirst. dockRes may therefore be a header row or any goods row under that
        // header, since both have first set.
        confirmReq.setShipType(dockRes.getFirst().getDataType());
        confirmReq.setOutboundOrgId(outboundOrgId);
        confirmReq.setShippingAreaCode(dockRes.getFirst().getShippingAreaCodes());

        List<ConfirmPickGoodsReq.PickOrderReq> pickOrders = new ArrayList<>();
        for (OrderDemandPickDataRes order : dockRes.getFirst().getOrders()) {
            ConfirmPickGoodsReq.PickOrderReq pickOrder = new ConfirmPickGoodsReq.PickOrderReq();
            pickOrder.setDeliveryNo(dockRes.getFirst().getDeliveryNo());
            pickOrder.setDemandId(demandId);
            pickOrder.setGroupId(String.valueOf(SessionManager.getGroupId()));
            pickOrder.setOrderNo(order.getOrderNo());
            pickOrder.setOutboundOrgId(outboundOrgId);
            pickOrder.setOutboundOrgName(outboundOrgName);

            List<ConfirmPickGoodsReq.PickGoodsReq> goodsList = new ArrayList<>();
            // Goods are matched to their order by order number, and every detail under the header
            // is scanned again for each order.
            for (OrderDemandPickDataRes detail : dockRes.getFirst().getOrderDetails()) {
                if (!TextUtils.equals(detail.getOrderNo(), pickOrder.getOrderNo())) continue;

                // wms或tms未开通
                if (wmsOpen == null || wmsOpen.getWmsOrTmsIsOpen() != 1) {
                    if (detail.getStatus() == 29) {
                        goodsList.add(new ConfirmPickGoodsReq.PickGoodsReq(detail.getBarcode()));
                    }
                    continue;
                }
                // wms或tms已开通
                if (detail.getStatus() == 30) {
                    goodsList.add(new ConfirmPickGoodsReq.PickGoodsReq(detail.getBarcode()));
                }
            }

            // Orders without any pickable goods are left out of the request.
            if (!CommonUtils.isEmptyCollection(goodsList)) {
                pickOrder.setOrderDetailList(goodsList);
                pickOrders.add(pickOrder);
            }
        }

        // If no order has pickable goods, no request is sent and the view shows the prompt through
        // handleResult.
        if (CommonUtils.isEmptyCollection(pickOrders)) {
            view.handleResult(new ApiException("提示", "暂无可提货数据"));
            return;
        }
        confirmReq.setData(pickOrders);

        view.showLoading();
        repository.confirmPickGoods(confirmReq, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.showPickSuccess();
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
    public void cancelPicking(String outboundOrgId,
                             String deliveryNo,
                             String shippingAreaCode,
                             String demandId,
                             String pickType) {
        // The request is built from the arguments, not from the constructor fields, so the caller
        // picks the org, delivery and area.
        TaskReq taskReq = new TaskReq();
        taskReq.setGroupId(SessionManager.getGroupId());
        taskReq.setOutboundOrgId(outboundOrgId);
        taskReq.setDeliveryNo(deliveryNo);
        taskReq.setShippingAreaCode(shippingAreaCode);
        taskReq.setDemandId(demandId);
        taskReq.setShipType(pickType);

        view.showLoading();
        // The request goes to ServerConfig.apiHost, and success is reported through
        // showCancelSuccess.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .cancelPickGoods(taskReq)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            view.showCancelSuccess();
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

    // Flattens records into header (type 1), order (type 2) and goods detail (type 3) rows
    private List<OrderDemandPickDataRes> convertPickRecords(List<OrderDemandPickDataRes> list) {
        List<OrderDemandPickDataRes> resList = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (CommonUtils.isEmptyCollection(list)) {
            return resList;
        }
        if (!CommonUtils.isEmptyCollection(list)) {
            for (OrderDemandPickDataRes res : list) {
                res.setType(1);
                // Each header row points to itself through setFirst. After its orders are walked,
                // it holds its order rows and goods rows through setOrders and setOrderDetails,
                // which confirmPickGoods relies on.
                res.setFirst(res);
                resList.add(res);
                List<OrderDemandPickDataRes> ordersList = new ArrayList<>();
                List<OrderDemandPickDataRes> orderDetailList = new ArrayList<>();
                List<OrderDemandPickDataRes.orderNoPick> jsonObjectList = res.getJsonObjectList();
                if (!CommonUtils.isEmptyCollection(jsonObjectList)) {
                    for (OrderDemandPickDataRes.orderNoPick order : jsonObjectList) {
                        OrderDemandPickDataRes item = new OrderDemandPickDataRes();
                        // Order rows carry only the order number and remark, and first is never
                        // set on them.
                        item.setType(2);
                        item.setOrderNo(order.getOrderNo());
                        item.setRemark(order.getRemark());
                        resList.add(item);
                        ordersList.add(item);
                        List<OrderDemandPickDataRes.OrderDetail> orderDetails = order.getOrderDetailList();
                        if (!CommonUtils.isEmptyCollection(orderDetails)) {
                            for (OrderDemandPickDataRes.OrderDetail detail : orderDetails) {
                                OrderDemandPickDataRes detailItem = new OrderDemandPickDataRes();
                                detailItem.setType(3);
                                detailItem.setGoodsName(detail.getGoodsName());
                                detailItem.setBarcode(detail.getBarcode());
                                detailItem.setGoodsNum(detail.getGoodsNum());
                                detailItem.setStandardUnit(detail.getStandardUnit());
                                detailItem.setSendNum(detail.getSendNum());
                                detailItem.setStatus(detail.getStatus());
                                detailItem.setDistributionId(detail.getDistributionId());
                                // Goods rows point back to their header and copy their order
                                // number, so confirmPickGoods can group them by order. One header
                                // with two orders of three goods each gives 1 + 2 + 6 = 9 rows:
                                // header, first order, its goods, second order, its goods.
                                detailItem.setFirst(res);
                                detailItem.setOrderNo(item.getOrderNo());
                                resList.add(detailItem);
                                orderDetailList.add(detailItem);
                            }
                        }
                    }
                }
                res.setOrders(ordersList);
                res.setOrderDetails(orderDetailList);
            }
        }
        return resList;
    }

}
