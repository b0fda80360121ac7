/*
 * Drives a line-pick screen: it loads the pick list for a delivery, submits picked goods and
 * cancels picks, reporting every outcome to the attached PickView. The first loadPickList call fetches
 * a WmsOpenRes flag for the outbound org and caches it, and every later call goes straight to the
 * list query. The cached flag is also handed to the view and decides which item status
 * confirmPickLine submits. attachView must run before any other call, since every request and
 * callback uses view. Each network callback returns early once view.isAlive() is false, so results
 * that arrive after the screen is gone are dropped.
 */
package com.pelvatix.tms.app.order.orderpick.line;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.ConfirmPickLineReq;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.request.WmsOpenReq;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.line.LinePickDataBean;
import com.pelvatix.tms.module.response.line.LinePickDataDetailBean;
import com.pelvatix.tms.module.response.line.LinePickDataShopBean;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LinePickPresenter implements PickContract.PickPresenter {

    /**
     * Set only by attachView; used by every request and callback.
     */
    private PickContract.PickView view;

    /**
     * Passed unchanged as the shipping-area filter of the list query.
     */
    private String shippingAreaCodes;

    private String deliveryNo;

    private String outboundOrgId;
    private String outboundOrgName;

    private String extraCode;

    /**
     * Cached result of the isWmsOpen request, null until its first success. While it is null,
     * queryPickList does nothing and confirmPickLine takes the status-29 branch.
     */
    private WmsOpenRes wmsOpenRes;

    public LinePickPresenter(String deliveryNo, String shippingAreaCode, String outboundOrgId, String outboundOrgName,
                      String extraCode) {
        this.extraCode = extraCode;
        this.deliveryNo = deliveryNo;
        this.outboundOrgId = outboundOrgId;
        this.outboundOrgName = outboundOrgName;
        this.shippingAreaCodes = shippingAreaCode;
    }

    @Override
    public void attachView(PickContract.PickView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    /**
     * Fetches the org's WmsOpenRes and, on success, caches it and chains into queryPickList with
     * the same fromFlag. On failure the error goes to handleResult and no list is loaded. This
     * request goes to ServerConfig.apiHost, while the other requests use tmsHost.
     */
    public void requestWmsOpen(final int fromFlag) {
        final WmsOpenReq req = new WmsOpenReq();
        req.setOrgType("0");
        req.setOrgID(outboundOrgId);
        req.setGroupID(SessionManager.getGroupId());

        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .isWmsOpen(req)
                .enqueue(new ApiCallback<WmsOpenRes>() {
                    @Override
                    public void onSuccess(WmsOpenRes data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        // The value must be cached before queryPickList runs, because that method
                        // returns at once while wmsOpenRes is null.
                        wmsOpenRes = data;
                        queryPickList(fromFlag);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.handleResult(e);
                    }

                });
    }

    @Override
    public void loadPickList(int fromFlag) {
        // The flag is requested once per presenter; after it is cached, a refresh only re-queries
        // the list. If the first request failed, the next loadPickList tries it again.
        if (wmsOpenRes == null) {
            requestWmsOpen(fromFlag);
        } else {
            queryPickList(fromFlag);
        }

    }

    /**
     * Builds a confirm request from every shop entry under data whose status matches the pick
     * mode, then posts it. When getWmsOrTmsIsOpen() is 1, only entries with status 30 are sent;
     * otherwise, including when the flag was never loaded, only status 29 is sent. Each entry
     * becomes a PickGoodsReq with ship type "LINE". Example: three entries with statuses 29, 30
     * and 30 yield two items when the flag is 1 and one item when it is 0.
     */
    @Override
    public void confirmPickLine(LinePickDataBean data) {
        ConfirmPickLineReq req = new ConfirmPickLineReq();
        req.setOutboundOrgId(outboundOrgId);
        req.setOutboundOrgName(outboundOrgName);
        req.setShippingAreaCode(data.getShippingAreaCode());

        List<LinePickDataDetailBean> dataDetail = data.getDetail();
        List<ConfirmPickLineReq.PickGoodsReq> pickGoodsReqs = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(dataDetail)) {
            for (LinePickDataDetailBean linePickDataDetailBean : dataDetail) {
                List<LinePickDataShopBean> detailList = linePickDataDetailBean.getDetailList();
                if (!CommonUtils.isEmptyCollection(detailList)) {
                    for (LinePickDataShopBean linePickDataShopBean : detailList) {
                        if (wmsOpenRes != null && wmsOpenRes.getWmsOrTmsIsOpen() == 1) {
                            if (linePickDataShopBean.getStatus() == 30) {
                                pickGoodsReqs.add(new ConfirmPickLineReq.PickGoodsReq(
                                                linePickDataShopBean.getDeliveryNo(),
                                                linePickDataShopBean.getOrderNo(),
                                                linePickDataShopBean.getBarcode(),
                                                "LINE")
                                );
                            }
                        } else {
                            if (linePickDataShopBean.getStatus() == 29) {
                                pickGoodsReqs.add(new ConfirmPickLineReq.PickGoodsReq(
                                        linePickDataShopBean.getDeliveryNo(),
                                        linePickDataShopBean.getOrderNo(),
                                        linePickDataShopBean.getBarcode(),
                                        "LINE")
                                );
                            }
                        }

                    }
                }
            }
        }

        // When nothing matches, no request is sent and the view gets a locally built ApiException
        // saying there is no data available to pick.
        if (CommonUtils.isEmptyCollection(pickGoodsReqs)) {
            view.handleResult(new ApiException("提示", "暂无可以提货的数据"));
            return;
        }

        req.setOrderDetailList(pickGoodsReqs);
        // Loading is shown only after the empty check, so the early return leaves no spinner; both
        // callbacks end it with stopRefresh.
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmLinePick(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.onPickSuccess();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.handleResult(e);
                    }
                });
    }

    /**
     * Cancels the line pick for data's shipping area under this presenter's delivery number and
     * outbound org. Unlike confirmPickLine, it sends no item list.
     */
    @Override
    public void cancelPickLine(LinePickDataBean data) {
        TaskReq req = new TaskReq();
        req.setOutboundOrgId(outboundOrgId);
        req.setShippingAreaCode(data.getShippingAreaCode());
        req.setShipType("LINE");
        req.setDeliveryNo(deliveryNo);

        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .cancelPickGoods(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.onCancelPickSuccess();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.handleResult(e);
                    }
                });
    }

    /**
     * Loads the pick records for the stored delivery and shipping areas, flattens them with
     * buildPickItems, and hands them to the view together with the cached WmsOpenRes and the
     * caller's fromFlag.
     */
    private void queryPickList(final int fromFlag) {
        // This guard keeps the view from ever receiving a null WmsOpenRes; loadPickList and
        // requestWmsOpen only reach this method after the flag is set.
        if (wmsOpenRes == null) {
            return;
        }
        TaskReq req = new TaskReq();
        req.setShippingAreaCodes(shippingAreaCodes);
        req.setDeliveryNo(deliveryNo);

        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getLinePickData(req)
                .enqueue(new ApiCallback<HttpRecords<LinePickDataBean>>() {
                    @Override
                    public void onSuccess(HttpRecords<LinePickDataBean> data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.showPickData(wmsOpenRes, buildPickItems(data.getRecords()), fromFlag);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.handleResult(e);
                    }
                });
    }

    /**
     * Flattens the records into one list for a multi-type adapter: each LinePickDataBean is
     * followed by its detail beans, and each detail's shop entries are attached as its sub-items
     * rather than added to the list. Example: one record with two details, each holding three
     * shops, yields three entities. Null or empty input yields an empty list.
     */
    private List<MultiItemEntity> buildPickItems(List<LinePickDataBean> linePickDataBeans) {
        List<MultiItemEntity> entities = new ArrayList<>();

        if (CommonUtils.isEmptyCollection(linePickDataBeans)) {
            return entities;
        }
        for (LinePickDataBean linePickDataBean : linePickDataBeans) {
            entities.add(linePickDataBean);
            List<LinePickDataDetailBean> detail = linePickDataBean.getDetail();
            if (CommonUtils.isEmptyCollection(detail)) {
                continue;
            }

            for (LinePickDataDetailBean linePickDataDetailBean : detail) {
                entities.add(linePickDataDetailBean);

                // Each detail keeps a link to its parent record and first takes its status from
                // that record.
                linePickDataDetailBean.setFirst(linePickDataBean);
                linePickDataDetailBean.setStatus(linePickDataBean.getStatus());

                linePickDataDetailBean.setSubItems(linePickDataDetailBean.getDetailList());

                // When a detail has shop entries, the first entry is flagged as first, and its
                // status, order number and delivery number overwrite the detail's. The parent's
                // status therefore survives only on details that have no shops.
                if (!CommonUtils.isEmptyCollection(linePickDataDetailBean.getDetailList())) {

                    linePickDataDetailBean.getDetailList().get(0).setFirst(true);
                    linePickDataDetailBean.setStatus(linePickDataDetailBean.getDetailList().get(0).getStatus());
                    linePickDataDetailBean.setOrderNo(linePickDataDetailBean.getDetailList().get(0).getOrderNo());
                    linePickDataDetailBean.setDeliveryNo(linePickDataDetailBean.getDetailList().get(0).getDeliveryNo());
                }
            }
        }
        return entities;
    }
}
