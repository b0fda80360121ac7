/*
 * Drives the box-pick screen. A WMS open flag is fetched once for the outbound org and cached in
 * wmsOpen, then the pick records are loaded and flattened into a two-level list. Each
 * shipping-area header row (type 1) is followed by its box and goods rows (type 2); every child
 * points back to its header through setFirst and is also held in the header's kids. confirmPick
 * walks a header's kids and chooses which of them to send by status, depending on the cached flag.
 * cancelPick cancels by shipping area. Every network callback acts only while view.isAlive().
 */
package com.pelvatix.tms.app.order.orderpick.boxpick;

import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.ConfirmPickGoodsReq;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.request.WmsOpenReq;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.orderbox.OrderBoxBean;
import com.pelvatix.tms.module.response.orderbox.OrderBoxCratingPickData;
import com.pelvatix.tms.module.response.orderbox.OrderBoxPick;
import com.pelvatix.tms.module.response.orderbox.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class BoxPickPresenterImpl implements OrderBoxPickContract.Presenter {

    /**
     * Holds whatever PresenterBinder.bind returned, not the raw argument, and all later view calls
     * go through it.
     */
    private OrderBoxPickContract.View2 view;
    
    /**
     * The constructor fixes these identifiers for the whole life of the presenter, and every
     * request reuses them.
     */
    private String deliveryNo;
    private String demandId;
    
    private String outboundOrgId;
    private String outboundOrgName;
    /**
     * Used only by the list query; confirmPick takes its area code from the tapped row, and
     * cancelPick takes it from its caller.
     */
    private String shippingAreaCodes;

    /**
     * Stays null until a flag request succeeds. requestPickList refuses to run while it is null, and
     * confirmPick's status filter reads it.
     */
    private WmsOpenRes wmsOpen;
    
    public BoxPickPresenterImpl(String deliveryNo, String demandId, String outboundOrgId, String outboundOrgName, String shippingAreaCodes) {
        this.deliveryNo = deliveryNo;
        this.demandId = demandId;
        this.outboundOrgId = outboundOrgId;
        this.outboundOrgName = outboundOrgName;
        this.shippingAreaCodes = shippingAreaCodes;
    }
    
    @Override
    public void attachView(OrderBoxPickContract.View2 view) {
        this.view = PresenterBinder.bind(view);
    }

    /**
     * Org type "0" plus the outbound org and session group identify the flag query, which goes to
     * ServerConfig.apiHost rather than baseUrl. On success the list load is chained on, with
     * loadMore passed through. On error wmsOpen stays null, so the next loadPickList asks for the
     * flag again.
     */
    public void loadWmsOpen(boolean loadMore) {
        WmsOpenReq wmsOpenReq = new WmsOpenReq();

        wmsOpenReq.setOrgType("0");
        wmsOpenReq.setOrgID(outboundOrgId);
        wmsOpenReq.setGroupID(SessionManager.getGroupId());

        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .isWmsOpen(wmsOpenReq)
                .enqueue(new ApiCallback<WmsOpenRes>() {
                    @Override
                    public void onSuccess(WmsOpenRes response) {
                        if (view.isAlive()) {
                            // The response must be cached before requestPickList runs, because that
                            // method returns immediately while wmsOpen is null.
                            wmsOpen = response;
                            requestPickList(loadMore);
                        }
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        if (view.isAlive()) {
                            view.handleResult(error);
                        }
                    }
                });
    }

    @Override
    public void loadPickList(boolean loadMore) {

        // Only the first call, or a call after a failed flag fetch, goes through the flag request;
        // later refreshes go straight to the list.
        if (wmsOpen == null) {
            loadWmsOpen(loadMore);
            return;
        }

        requestPickList(loadMore);
    }

    @Override
    public void confirmPick(OrderBoxPick item) {
        ConfirmPickGoodsReq.PickOrderReq reqBody = new ConfirmPickGoodsReq.PickOrderReq();
        reqBody.setGroupId(String.valueOf(SessionManager.getGroupId()));
        reqBody.setOutboundOrgId(outboundOrgId);
        reqBody.setOutboundOrgName(outboundOrgName);
        reqBody.setDeliveryNo(deliveryNo);
        reqBody.setDemandId(demandId);
        // A child row carries a non-null first (its header), so the header's area code wins; a
        // header row has no first and uses its own.
        reqBody.setShippingAreaCode(item.getFirst() == null ? item.getShippingAreaCodes() : item.getFirst().getShippingAreaCodes());

        List<String> cratingNoList = new ArrayList<>();
        List<String> barcodeList = new ArrayList<>();

        // Tapping a header or any of its child rows resolves to the same header, so the whole area
        // group is confirmed together.
        OrderBoxPick box = item.getFirst() != null ? item.getFirst() : item;
        List<OrderBoxPick> boxChildren = box.getKids();
        if (!CommonUtils.isEmptyCollection(boxChildren)) {
            for (OrderBoxPick i : boxChildren) {
                // The flag is compared on every child. When wmsOpen is null the else branch runs,
                // so status 29 is used. Example: flag 1 with kids [goods status 30 barcode "A",
                // box status 29] gives barcodes ["A"] and no crating numbers.
                if (wmsOpen != null && wmsOpen.getWmsOrTmsIsOpen() == 1) {
                    if (i.getStatus() == 30) {
                        if (i.isGoods()) {
                            barcodeList.add(i.getBarcode());
                        } else {
                            // A box row contributes all of its crating numbers, while a goods row
                            // contributes its single barcode.
                            cratingNoList.addAll(i.getCratingNos());
                        }
                    }
                } else {
                    if (i.getStatus() == 29) {
                        if (i.isGoods()) {
                            barcodeList.add(i.getBarcode());
                        } else {
                            cratingNoList.addAll(i.getCratingNos());
                        }
                    }
                }
            }
        }

        // Each list is set on the request only when non-empty, so an empty list leaves that field
        // unset.
        if (!CommonUtils.isEmptyCollection(cratingNoList)) {
            reqBody.setCratingNo(cratingNoList);
        }

        if (!CommonUtils.isEmptyCollection(barcodeList)) {
            reqBody.setBarcode(barcodeList);
        }

        // When no child matched, a hint error goes to handleResult and no loading indicator or
        // request is started.
        if (CommonUtils.isEmptyCollection(cratingNoList) && CommonUtils.isEmptyCollection(barcodeList)) {
            view.handleResult(new ApiException("提示", "暂无可以提货的数据"));
            return;
        }

        // Both callbacks call stopRefresh, which ends this indicator whether the request succeeds
        // or fails.
        view.showLoading();

        ApiClient.createWithBaseUrl(
                TmsApi.class,
                ServerConfig.apiHost
        )
        .confirmCratingPick(reqBody)
        .enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.onPickSuccess();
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
    public void cancelPick(String shippingAreaCode) {
        TaskReq taskReq = new TaskReq();
        taskReq.setGroupId(SessionManager.getGroupId());
        taskReq.setOutboundOrgId(outboundOrgId);
        taskReq.setDeliveryNo(deliveryNo);
        taskReq.setShippingAreaCode(shippingAreaCode);
        taskReq.setDemandId(demandId);

        view.showLoading();

        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
        .cancelPickGoods(taskReq)
        .enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.onCancelPickSuccess();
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
    
    /**
     * The sort type is read from the view when the request is built, so a refresh picks up the
     * current sort. wmsOpen is handed to showPickList along with the flattened rows.
     */
    private void requestPickList(boolean loadMore) {

        if (wmsOpen == null) return;

        TaskReq taskReq = new TaskReq();
        taskReq.setDeliveryNo(deliveryNo);
        taskReq.setDemandId(demandId);
        taskReq.setOutboundOrgId(outboundOrgId);
        taskReq.setShippingAreaCodes(shippingAreaCodes);
        taskReq.setSortType(view.getSortType());

        view.showLoading();

        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getCratingPickData(taskReq)
                .enqueue(new ApiCallback<HttpRecords<OrderBoxPick>>() {
                    @Override
                    public void onSuccess(HttpRecords<OrderBoxPick> response) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            view.showPickList(wmsOpen, flattenPickList(response.getRecords()), loadMore);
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

    /**
     * Builds the flat adapter list in header-then-children order. Example: a record A with two
     * boxes and one goods gives [A, box1, box2, goods1], with A.kids = [box1, box2, goods1]. A
     * record without cratingPickData is dropped entirely, header included. Empty or null input
     * returns an empty list.
     */
    private List<OrderBoxPick> flattenPickList(List<OrderBoxPick> records) {

        List<OrderBoxPick> allItems = new ArrayList<>();

        if (CommonUtils.isEmptyCollection(records)) return allItems;

        if (!CommonUtils.isEmptyCollection(records)) {
            for (OrderBoxPick box : records) {

                OrderBoxCratingPickData cratingPickData = box.getCratingPickData();

                if (cratingPickData == null) continue;

                // The header copies the record's summary fields so it can be shown without its
                // children.
                OrderBoxPick child = new OrderBoxPick();
                child.setType(1);
                child.setStatus(box.getStatus());
                child.setShippingAreaCodes(box.getShippingAreaCodes());
                child.setDemandName(box.getDemandName());
                child.setPackageNum(box.getPackageNum());
                child.setSendNum(box.getSendNum());
                child.setOrderNum(box.getOrderNum());
                allItems.add(child);

                List<OrderBoxPick> kids = new ArrayList<>();
                // The kids list is attached before it is filled; later additions go into the same
                // instance the header holds.
                child.setKids(kids);

                List<OrderBoxBean> cratingList = cratingPickData.getCrating();
                if (!CommonUtils.isEmptyCollection(cratingList)) {
                    for (OrderBoxBean boxBean : cratingList) {
                        OrderBoxPick item = new OrderBoxPick();
                        item.setType(2);
                        item.setIsGoods(false);
                        item.setSendNum(boxBean.getSendNum());
                        item.setCratingName(boxBean.getCratingName());
                        item.setCratingNos(boxBean.getCratingNos());
                        item.setFirst(child);

                        // Distribution id and status come from the first detail entry only. With
                        // no details, the box row keeps the status OrderBoxPick starts with, so
                        // confirmPick's status filter decides whether it is sent.
                        if (!CommonUtils.isEmptyCollection(boxBean.getDetailList())) {
                            item.setDistributionId(boxBean.getDetailList().get(0).getDistributionId());
                            item.setStatus(boxBean.getDetailList().get(0).getStatus());
                        }

                        allItems.add(item);
                        kids.add(item);
                    }
                }

                List<OrderGoodsBean> goodsList = cratingPickData.getGoods();
                if (!CommonUtils.isEmptyCollection(goodsList)) {
                    for (OrderGoodsBean goodsBean : goodsList) {
                        OrderBoxPick item = new OrderBoxPick();
                        item.setType(2);
                        item.setIsGoods(true);
                        item.setSendNum(goodsBean.getSendNum());
                        item.setGoodsName(goodsBean.getGoodsName());
                        item.setStandardUnit(goodsBean.getStandardUnit());
                        item.setBarcode(goodsBean.getBarcode());

                        // A goods row's status comes from its first order detail alone; it gets no
                        // distribution id.
                        if (!CommonUtils.isEmptyCollection(goodsBean.getOrderDetail())) {
                            item.setStatus(goodsBean.getOrderDetail().get(0).getStatus());
                        }

                        item.setFirst(child);

                        allItems.add(item);
                        kids.add(item);
                    }
                }
            }
        }

        return allItems;
    }
}
