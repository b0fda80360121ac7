/*
 * Sends the order-list, pay-way and payment requests for one shop and routes each reply to the
 * attached view. Every call shows loading and enqueues an asynchronous request; both callbacks
 * return early once the view is no longer alive, then stop the refresh indicator before passing on
 * the data or the error. A cash or card payment is a single request, while a scan-code payment
 * chains two: it first fetches an IP, then submits the payment with it. The view can then check
 * the status through refreshPayStatus. attachView must run before any load, because mView is used
 * without a null check.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.PayByCashReq;
import com.pelvatix.tms.module.request.PayByScanCodeReq;
import com.pelvatix.tms.module.request.PayMoneyOrderListReq;
import com.pelvatix.tms.module.request.PayWayReq;
import com.pelvatix.tms.module.request.RefreshPayStatusReq;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayMoneyOrderListRes;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PayMoneyOrderPresenterImpl implements PayMoneyContract.PayMoneyOrderPresenter {
    private final Timer mTimer = new Timer();
    private PayMoneyContract.PayMoneyOrderView mView;

    private PayMoneyOrderPresenterImpl() {
    }

    public static PayMoneyOrderPresenterImpl create() {
        return new PayMoneyOrderPresenterImpl();
    }

    @Override
    public void attachView(PayMoneyContract.PayMoneyOrderView view) {
        // This view is the only one the callbacks talk to; attaching again replaces it.
        mView = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadOrders(long demandId, boolean refresh) {
        PayMoneyOrderListReq req = new PayMoneyOrderListReq();
        req.setDemandId(demandId);
        mView.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).listPayMoneyOrders(req)
            .enqueue(new ApiCallback<List<PayMoneyOrderListRes>>() {
                @Override
                public void onSuccess(List<PayMoneyOrderListRes> res) {
                    // Replies that arrive after the view is gone are dropped, so no UI is touched
                    // on a closed screen.
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    mView.showOrders(res, refresh);
                }

                @Override
                public void onApiError(ApiException exception) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    mView.handleResult(exception);
                }
            });
    }

    @Override
    public void loadPayWays(List<PayMoneyOrderListRes> checkedOrders) {
        PayWayReq req = new PayWayReq();
        // The distribution id and pay way come from the first checked order only, so checkedOrders
        // must be non-empty (get(0) throws otherwise), and the values of the other orders are
        // never read.
        req.setDistributionId(checkedOrders.get(0).getDistributionId());
        req.setGroupId(SessionManager.getGroupId());
        req.setPayWay(checkedOrders.get(0).getPayWay());
        mView.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).listPayWays(req)
            .enqueue(new ApiCallback<HttpRecords<PayWayRes>>() {
                @Override
                public void onSuccess(HttpRecords<PayWayRes> res) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    // The view gets only the records list taken from the HttpRecords wrapper.
                    mView.showPayWays(res.getRecords());
                }

                @Override
                public void onApiError(ApiException exception) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    mView.handleResult(exception);
                }
            });
    }

    @Override
    public void payByCash(List<PayMoneyOrderListRes> checkedOrders, PayWayRes clickedWay) {
        PayByCashReq req = new PayByCashReq();
        req.setGroupId(SessionManager.getGroupId());
        List<String> orderNos = new ArrayList<>();
        List<String> subBillIds = new ArrayList<>();
        // Both lists are filled in selection order, so the nth order number lines up with the nth
        // shop id; for example, orders A and B from shops 7 and 9 give "A,B" and "7,9".
        for (PayMoneyOrderListRes res : checkedOrders) {
            orderNos.add(res.getOrderNo());
            subBillIds.add(String.valueOf(res.getShopId()));
        }

        // The clicked way is matched by its display name, and only these two names set a payment
        // code and label on the request.
        if (TextUtils.equals(clickedWay.getPayMethodName(),"现金")) {
            req.setPaymentWay(4);
            req.setPaymentWayStr("现金");
        } else if (TextUtils.equals(clickedWay.getPayMethodName(),"刷卡")) {
            req.setPaymentWay(3);
            req.setPaymentWayStr("银联支付");
        }

        req.setOrderNos(CommonUtils.join(orderNos, ","));
        req.setSubBillIDs(CommonUtils.join(subBillIds, ","));
        mView.showLoading();
        // The success body is ignored; the view only learns that the cash or card payment went
        // through.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).confirmPayByCash(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        if (!mView.isAlive()) {
                            return;
                        }
                        mView.stopRefresh();
                        mView.showPaySuccess();
                    }

                    @Override
                    public void onApiError(ApiException exception) {
                        if (!mView.isAlive()) {
                            return;
                        }
                        mView.stopRefresh();
                        mView.handleResult(exception);
                    }
                });
    }

    @Override
    public void payByScanCode(List<PayMoneyOrderListRes> checkedOrders, PayWayRes clickedWay) {
        BaseReq baseReq = new BaseReq();
        mView.showLoading();
        // The first step asks the server for an IP, which sendScanCodePay then sends as the
        // terminal IP.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).getIp(baseReq)
            .enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(String ip) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    // Loading stops here, and sendScanCodePay shows it again for the second
                    // request.
                    mView.stopRefresh();
                    sendScanCodePay(checkedOrders, clickedWay, ip);
                }

                @Override
                public void onApiError(ApiException exception) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    mView.handleResult(exception);
                }
            });
    }

    private void sendScanCodePay(List<PayMoneyOrderListRes> checkedOrders, PayWayRes clickedWay, String ip) {
        // An empty or null selection sends nothing, and the loading indicator has already been
        // stopped by the caller.
        if (PresenterBinder.isEmpty(checkedOrders)) {
            return;
        }
        PayByScanCodeReq req = new PayByScanCodeReq();
        // The flag is 2 for exactly one order and 1 for several.
        if (checkedOrders.size() == 1) {
            req.setFlag(2);
        } else {
            req.setFlag(1);
        }
        req.setGroupId(SessionManager.getGroupId());
        List<String> orderNos = new ArrayList<>();
        List<String> subBillIds = new ArrayList<>();
        for (PayMoneyOrderListRes res : checkedOrders) {
            orderNos.add(res.getOrderNo());
            subBillIds.add(String.valueOf(res.getShopId()));
        }

        // As with cash, the display name picks the pay type and its label; the label is later
        // handed back to the view with the result.
        if (TextUtils.equals(clickedWay.getPayMethodName(),"微信扫码支付")) {
            req.setPayType(3);
            req.setPayTypeStr("微信扫码");
        } else if (TextUtils.equals(clickedWay.getPayMethodName(),"支付宝扫码支付")) {
            req.setPayType(4);
            req.setPayTypeStr("支付宝扫码");
        }

        req.setOrderNos(CommonUtils.join(orderNos, ","));
        req.setSubBillIDs(CommonUtils.join(subBillIds, ","));
        req.setTerminalIp(ip);
        req.setUrl("supplychain-tms");
        // payWay comes from the clicked way's getPayType and is separate from the payType code set
        // above.
        req.setPayWay(clickedWay.getPayType());
        mView.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).confirmPayByScanCode(req)
            .enqueue(new ApiCallback<PayByScanCodeRes>() {
                @Override
                public void onSuccess(PayByScanCodeRes s) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    // Both calls use the same label: first the full response, then the pay order
                    // number that the view can later pass to refreshPayStatus.
                    mView.showScanCodeResult(s, req.getPayTypeStr());
                    mView.showPayResult(s.getPayOrderNo(), req.getPayTypeStr());
                }

                @Override
                public void onApiError(ApiException exception) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    mView.stopRefresh();
                    mView.handleResult(exception);
                }
            });
    }

    @Override
    public void refreshPayStatus(String orderNo, String receiveWay) {
        RefreshPayStatusReq req = new RefreshPayStatusReq();
        req.setReceiveWay(receiveWay);
        req.setPayOrderNo(orderNo);
        // No loading indicator is shown here, so repeated status checks leave the loading UI
        // untouched.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).getOrderReceiveStatus(req)
            .enqueue(new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    // A successful reply means paid, and the view is told onPayStatusPaid and then
                    // onPayStatusFinished, in that order.
                    mView.onPayStatusPaid();
                    mView.onPayStatusFinished();
                }

                @Override
                public void onApiError(ApiException exception) {
                    if (!mView.isAlive()) {
                        return;
                    }
                    // "2002" is ignored without notifying the view
                    if (!TextUtils.equals(exception.getTitle(), "2002")) {
                        // Every error title other than "2002" finishes the status check and passes
                        // the error to the view.
                        if (TextUtils.equals(exception.getTitle(), "2001")) {
                            mView.onPayStatusFinished();
                            mView.handleResult(exception);
                        } else {
                            mView.onPayStatusFinished();
                            mView.handleResult(exception);
                        }
                    }
                }
            });
    }
}
