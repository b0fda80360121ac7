/*
 * Drives a driver's order sign-off and payment screen: it loads sign data for one delivery and
 * demand, merges it with earlier state, asks the server for the first shop's inspection way, and
 * pushes both to the view. Loading and signing share one chain that ends in mergeSignData, which
 * stores the merged result in signData; the success callbacks copy its crating and task lists into
 * the fields the getters return. Payment runs as separate callback requests: pay ways, then an IP
 * lookup before a scan-code payment whose status the view polls, or a direct cash or card
 * confirmation. attachView must come before any other call, because every request path reads the
 * view.
 */
package com.pelvatix.tms.app.order.ordersign;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.text.TextUtils;

import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.app.order.ordersign.OrderSignContract.OrderSignPaymentPresenter;
import com.pelvatix.tms.app.order.ordersign.OrderSignContract.OrderSignPaymentView;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.net.api.ApiObserver;
import com.pelvatix.tms.net.api.RequestExecutor;
import com.pelvatix.tms.net.api.RequestParamsBuilder;
import com.pelvatix.tms.net.api.ResponseMapper;
import com.pelvatix.tms.net.api.ResponseTransformer;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.request.DictionaryItemReq;
import com.pelvatix.tms.module.request.PayByCashReq;
import com.pelvatix.tms.module.request.PayByScanCodeReq;
import com.pelvatix.tms.module.request.PayWayReq;
import com.pelvatix.tms.module.request.RefreshPayStatusReq;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;
import com.pelvatix.tms.module.response.ordersign.OrderDemandSignDataRes;
import com.pelvatix.tms.module.response.ordersign.TaskOrderBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the last merged sign data between calls, so a sign-off can keep the user's edits to tasks
 * that were not handed over.
 */
public class OrderSignPresenter implements OrderSignPaymentPresenter {
    /**
     * Sent unchanged with every sign-data request; the local variable of the same name in
     * mergeSignData is unrelated.
     */
    private String deliveryNo;
    private String demandId;
    private OrderSignPaymentView view;
    /**
     * Written only by mergeSignData and read by the success callbacks; the next merge compares
     * against it.
     */
    private OrderDemandSignDataRes signData;
    /**
     * Cache for the dictionary call; it stays null or empty until the first asynchronous response
     * arrives while the view is alive.
     */
    private List<DictionaryItem> dictionaryItems;
    /**
     * Null until a refresh or sign-off chain succeeds, then replaced from signData.
     */
    private List<CratingInfoBean> cratingInfos;
    private List<TaskOrderBean> taskOrders;

    /**
     * Both ids go into every sign-data request built by fetchSignData.
     */
    public OrderSignPresenter(String deliveryNo, String demandId) {
        this.deliveryNo = deliveryNo;
        this.demandId = demandId;
    }

    /**
     * Starts the dictionary fetch and the sign-data refresh side by side; neither waits for the
     * other.
     */
    @Override
    public void loadData() {
        getDictionaryItems();
        refreshOrders();
    }

    @Override
    public void attachView(OrderSignPaymentView view) {
        // The view is stored as PresenterBinder.bind returns it; calls made before this would fail
        // on the null view.
        this.view = PresenterBinder.bind(view);
    }

    /**
     * Returns the cache when it has items; otherwise starts a request and returns null, so the
     * first caller always gets null and must ask again later.
     */
    @Override
    public List<DictionaryItem> getDictionaryItems() {
        if (!CommonUtils.isEmptyCollection(dictionaryItems)) {
            return dictionaryItems;
        }
        DictionaryItemReq req = new DictionaryItemReq();
        // The group id 0 and the item set code are sent as given.
        req.setGroupID(0L);
        req.setItemSet("S044");
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).listDictionaryItems(req).enqueue(new ApiCallback<HttpRecords<DictionaryItem>>() {
            @Override
            public void onSuccess(HttpRecords<DictionaryItem> data) {
                // A response that arrives after the view is gone is dropped, and the cache stays
                // empty so the next call asks the server again.
                if (view.isAlive()) {
                    dictionaryItems = data.getRecords();
                }
            }

            // Failures leave the cache untouched, so the next call retries.
            @Override
            public void onApiError(ApiException e) {

            }
        });
        return null;
    }

    @Override
    public List<CratingInfoBean> getCratingInfos() {
        return cratingInfos;
    }

    @Override
    public List<TaskOrderBean> getSelectedOrders() {
        return taskOrders;
    }

    /**
     * Shows loading on subscribe and always calls stopRefresh at the end, whether the chain
     * succeeds or fails; AutoDispose cancels it when the view's lifecycle ends.
     */
    @Override
    public void refreshOrders() {
        fetchSignData()
                .flatMap(res -> prepareHandover(res))
                .doOnSubscribe(this::onSubscribeLoading)
                .doFinally(view::stopRefresh)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycleOwner())))
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onSuccess(Object s) {
                        // signData was set by mergeSignData inside prepareHandover, so it already
                        // holds the merged response here.
                        cratingInfos = signData.getCratingInfos();
                        taskOrders = signData.getTaskOrderMasterVos();
                        // The flag is true only when the inspection-way result, turned into text,
                        // equals "门店验货"; a null result becomes "null" and gives false.
                        view.showSignData(signData, TextUtils.equals("门店验货", String.valueOf(s)));
                    }

                    // Receives both server errors and the empty-data ApiException thrown in
                    // prepareHandover.
                    @Override
                    protected void onApiError(ApiException e) {
                        view.handleResult(e);
                    }
                });
    }

    /**
     * Merges with no handover list, so the fresh response replaces signData outright, then chains
     * the inspection-way request.
     */
    private ObservableSource<Object> prepareHandover(OrderDemandSignDataRes dataRes) throws Exception {
        // The merge runs before the empty check, so even an empty response is saved into signData,
        // while cratingInfos and taskOrders keep their old values because onSuccess is not
        // reached.
        mergeSignData(null, dataRes);
        // Throwing here ends the chain in onApiError with a title and detail the view can show.
        if (CommonUtils.isEmptyCollection(dataRes.getTaskOrderMasterVos())) {
            throw ApiException.builder()
                    .title("提示")
                    .detail("门店交接数据为空")
                    .build();
        }
        // Only the first task's shop id is sent; tasks for other shops in the same response do not
        // affect the inspection way.
        RequestParamsBuilder prepareParams = RequestParamsBuilder.builder()
                .put("groupId", String.valueOf((SessionManager.getGroupId())))
                .put("shopId", dataRes.getTaskOrderMasterVos().get(0).getShopId())
                .build();
        return RequestExecutor.create()
                .inspectWay(prepareParams)
                .compose(ResponseTransformer.schedulers())
                .map(ResponseMapper::checkResult)
                .map(ResponseMapper::extractData);
    }

    private void onSubscribeLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Signs the selected tasks, refetches the data, merges it keeping the unsigned edits, and asks
     * for the inspection way again.
     */
    @Override
    public void confirmOrders(List<TaskOrderBean> selected) {
        // Filtering a copy leaves the caller's list as it was.
        List<TaskOrderBean> copy = new ArrayList<>(selected);
        Iterator<TaskOrderBean> iterator = copy.iterator();
        while (iterator.hasNext()) {
            // Tasks with status 51 are left out of the sign-all request and of the merge, so they
            // are treated as not handed over.
            if (iterator.next().getStatus() == 51) {
                iterator.remove();
            }
        }
        // Example: if every selected task has status 51, nothing is sent and the view shows the
        // message.
        if (CommonUtils.isEmptyCollection(copy)) {
            view.showError("没有可以交接的任务");
            return;
        }
        // Order matters: afterHandover only runs after signAll succeeds, and the merge gets the
        // filtered copy so it knows which tasks were just signed.
        RequestExecutor.create()
                .signAll(copy)
                .compose(ResponseTransformer.schedulers())
                .map(ResponseMapper::checkResult)
                .map(ResponseMapper::extractData)
                .flatMap(this::afterHandover)
                .flatMap(res -> prepareHandoverWithList(copy, res))
                .doOnSubscribe(this::showLoading)
                .doFinally(view::stopRefresh)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycleOwner())))
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onSuccess(Object s) {
                        // Same update as in refreshOrders, reading the signData just written by
                        // prepareHandoverWithList.
                        cratingInfos = signData.getCratingInfos();
                        taskOrders = signData.getTaskOrderMasterVos();
                        view.showSignData(signData, TextUtils.equals("门店验货", String.valueOf(s)));
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.handleResult(e);
                    }
                });

    }

    /**
     * Runs after a successful signAll: it reports success through showError, notifies other
     * screens, and returns a new sign-data request.
     */
    private ObservableSource<OrderDemandSignDataRes> afterHandover(Object o) throws Exception {
        view.showError("签收成功");
        // Sticky, so a subscriber that registers after this post still receives the refresh event.
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        return fetchSignData();
    }

    /**
     * Same as prepareHandover except that the merge gets the just-signed tasks, so unsigned tasks
     * from the previous signData survive the refresh.
     */
    private ObservableSource<Object> prepareHandoverWithList(List<TaskOrderBean> taskOrderBeans, OrderDemandSignDataRes dataRes) throws Exception {
        mergeSignData(taskOrderBeans, dataRes);
        if (CommonUtils.isEmptyCollection(dataRes.getTaskOrderMasterVos())) {
            throw ApiException.builder()
                    .title("提示")
                    .detail("门店交接数据为空")
                    .build();
        }
        RequestParamsBuilder prepareParams = RequestParamsBuilder.builder()
                .put("groupId", String.valueOf((SessionManager.getGroupId())))
                .put("shopId", dataRes.getTaskOrderMasterVos().get(0).getShopId())
                .build();
        return RequestExecutor.create()
                .inspectWay(prepareParams)
                .compose(ResponseTransformer.schedulers())
                .map(ResponseMapper::checkResult)
                .map(ResponseMapper::extractData);
    }

    /**
     * Same as onSubscribeLoading; used as the doOnSubscribe step of the sign-off chain.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * 合并新获取的签收数据与未交接的任务
     */
    private void mergeSignData(List<TaskOrderBean> handoverList, OrderDemandSignDataRes dataRes) {
        // Both lists are edited in place, so the changes are visible through dataRes once it is
        // stored.
        List<TaskOrderBean> handovers = dataRes.getTaskOrderMasterVos();
        List<CratingInfoBean> cratings = dataRes.getCratingInfos();
        if (!CommonUtils.isEmptyCollection(cratings)) {
            for (CratingInfoBean cratingInfo : cratings) {
                // Cratings still waiting for handover start with the sign count equal to the sent
                // count.
                if (TextUtils.equals(CratingInfoBean.STATUS_NOT_YET, cratingInfo.getHandoverStatus())) {
                    cratingInfo.setSignNum(cratingInfo.getSendNum());
                }
            }
        }
        if (!CommonUtils.isEmptyCollection(handovers)) {
            for (TaskOrderBean order : handovers) {
                // Every fresh task is marked as an order task, which is what the order match
                // further down looks for.
                order.setHandoverType(TaskOrderBean.TYPE_ORDER);
                if (!CommonUtils.isEmptyCollection(order.getOrderDetailList())) {
                    for (Goods goods : order.getOrderDetailList()) {
                        /**
                         * 状态不大于31时 签收数量取送货数量
                         */
                        if (order.getStatus() <= 31) {
                            // Example: sendNum 5 and supplyNum 2 give signNum 7.0; tasks with
                            // status above 31 keep the sign count the server sent.
                            goods.setSignNum(DecimalUtils.addAmount(goods.getSendNum(), goods.getSupplyNum()).doubleValue());
                        }
                    }
                }
            }
        }
        //没有交接列表时 直接保存新获取的数据
        if (CommonUtils.isEmptyCollection(handoverList)) {
            // Covers refreshOrders and any empty list, including null.
            signData = dataRes;
            return;
        }
        boolean isTaskHandovered = false;
        List<TaskOrderBean> newTasks = new ArrayList<>();
        List<CratingInfoBean> newCratings = new ArrayList<>();
        // Needs signData from an earlier merge; the old tasks are the ones the user saw and may
        // have edited.
        List<TaskOrderBean> oldTasks = signData.getTaskOrderMasterVos();
        if (!CommonUtils.isEmptyCollection(oldTasks)) {
            for (TaskOrderBean oldTask : oldTasks) {
                // Reset for each old task so that one match does not mark the following tasks.
                isTaskHandovered = false;
                for (TaskOrderBean orderBean : handoverList) {
                    // Only entries marked as orders count; a crating entry with the same number
                    // does not remove an order task.
                    if (orderBean.getHandoverType() == TaskOrderBean.TYPE_ORDER && TextUtils.equals(orderBean.getOrderNo(), oldTask.getOrderNo())) {
                        isTaskHandovered = true;
                        break;
                    }
                }
                // Example: old tasks A and B, with only A signed, leave newTasks holding just B.
                if (!isTaskHandovered) {
                    newTasks.add(oldTask);
                }
            }
        }

        boolean isCratingHandovered = false;
        List<CratingInfoBean> oldCratings = signData.getCratingInfos();
        // Shadows the field; it holds the bill number of the first old crating, or "" when there
        // were none.
        String deliveryNo = "";
        if (!CommonUtils.isEmptyCollection(oldCratings)) {
            deliveryNo = oldCratings.get(0).getRelatedBillNo();
        }
        for (TaskOrderBean orderBean : handoverList) {
            // The cratings count as handed over when a crating-type entry carries the same number
            // as that bill.
            if (orderBean.getHandoverType() == TaskOrderBean.TYPE_CRATING && TextUtils.equals(orderBean.getOrderNo(), deliveryNo)) {
                isCratingHandovered = true;
                break;
            }
        }
        if (!isCratingHandovered) {
            // Keeps the old crating list, edits included, when the cratings were not part of this
            // sign-off.
            newCratings = oldCratings;
        }

        // 用未交接的旧任务替换新数据中订单号相同的任务
        if (!CommonUtils.isEmptyCollection(handovers) && !CommonUtils.isEmptyCollection(newTasks)) {
            // Each unsigned old task replaces the first fresh task with the same order number,
            // keeping its user-entered quantities; old tasks the server no longer returns are
            // dropped.
            for (TaskOrderBean oldTask : newTasks) {
                boolean isHandoverType = true;
                for (int i = 0, size = handovers.size(); i < size; i++) {
                    TaskOrderBean task = handovers.get(i);
                    if (isHandoverType && TextUtils.equals(oldTask.getOrderNo(), task.getOrderNo())) {
                        isHandoverType = false;
                        handovers.set(i, oldTask);
                        break;
                    }
                }
            }
        }

        // An empty list, after the cratings were handed over, keeps the server's fresh cratings;
        // old cratings that were null also leave the fresh ones in place.
        if (!CommonUtils.isEmptyCollection(newCratings)) {
            dataRes.setCratingInfos(newCratings);
        }
        //保存合并结果 下次合并时使用
        this.signData = dataRes;
    }

    /**
     * The orders are not sent; they are handed back to the view with the pay ways that came back.
     */
    @Override
    public void loadPayWays(List<TaskOrderBean> orders, int payWay, long distributionId) {
        PayWayReq payWayReq = new PayWayReq();
        payWayReq.setDistributionId(distributionId);
        payWayReq.setGroupId(SessionManager.getGroupId());
        payWayReq.setPayWay(payWay);
        // Each callback ends the loading with stopRefresh, but only while the view is alive.
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listPayWays(payWayReq)
                .enqueue(new ApiCallback<HttpRecords<PayWayRes>>() {
                    @Override
                    public void onSuccess(HttpRecords<PayWayRes> data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        view.showPayWays(orders, data.getRecords());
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

    @Override
    public void payOrders(List<TaskOrderBean> ordersWithQuantity, PayWayRes payWay) {
        // The scan-code payment needs the terminal IP, so the IP request runs first with an empty
        // BaseReq.
        BaseReq ipReq = new BaseReq();
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getIp(ipReq)
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        // The loading stopped above starts again inside requestScanCodePay for the
                        // second request.
                        requestScanCodePay(ordersWithQuantity, payWay, data);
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
     * 发起扫码支付请求
     */
    private void requestScanCodePay(List<TaskOrderBean> ordersWithQuantity, PayWayRes payWay, String data) {
        // A null or empty order list sends nothing and leaves the view unchanged.
        if (PresenterBinder.isEmpty(ordersWithQuantity)) {
            return;
        }
        PayByScanCodeReq scanCodeReq = new PayByScanCodeReq();
        // Flag 2 marks a single-order payment and 1 marks several orders.
        if (ordersWithQuantity.size() == 1) {
            scanCodeReq.setFlag(2);
        } else {
            scanCodeReq.setFlag(1);
        }
        scanCodeReq.setGroupId(SessionManager.getGroupId());
        List<String> orderNos = new ArrayList<>();
        List<String> subIds = new ArrayList<>();
        // Example: orders A1 at shop 7 and A2 at shop 9 give "A1,A2" and "7,9" with flag 1, in
        // matching order.
        for (TaskOrderBean orderWithQuantity : ordersWithQuantity) {
            orderNos.add(orderWithQuantity.getOrderNo());
            subIds.add(String.valueOf(orderWithQuantity.getShopId()));
        }
        // Any other pay method name leaves the pay type and its label unset.
        if (TextUtils.equals(payWay.getPayMethodName(), "微信扫码支付")) {
            scanCodeReq.setPayType(3);
            scanCodeReq.setPayTypeStr("微信扫码");
        } else if (TextUtils.equals(payWay.getPayMethodName(), "支付宝扫码支付")) {
            scanCodeReq.setPayType(4);
            scanCodeReq.setPayTypeStr("支付宝扫码");
        }
        scanCodeReq.setOrderNos(CommonUtils.join(orderNos, ","));
        scanCodeReq.setSubBillIDs(CommonUtils.join(subIds, ","));
        scanCodeReq.setTerminalIp(data);
        scanCodeReq.setUrl("supplychain-tms");
        // The pay way is taken from the chosen option's own pay type, apart from the numeric type
        // set above.
        scanCodeReq.setPayWay(payWay.getPayType());
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmPayByScanCode(scanCodeReq)
                .enqueue(new ApiCallback<PayByScanCodeRes>() {
                    @Override
                    public void onSuccess(PayByScanCodeRes data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        view.stopRefresh();
                        // The label chosen above is passed along so the result screen and the
                        // polling use the same method name.
                        view.showScanPayResult(data,scanCodeReq.getPayTypeStr());
                        // The view owns the polling loop and calls queryPayStatus with this pay
                        // order number.
                        view.startPayStatusPolling(data.getPayOrderNo(),scanCodeReq.getPayTypeStr());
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

    @Override
    public void queryPayStatus(String payOrderNo, String payWayCode) {
        //非阻塞的加载 不影响交互
        RefreshPayStatusReq req = new RefreshPayStatusReq();
        // The receive way gets whatever code the polling view passes in.
        req.setReceiveWay(payWayCode);
        req.setPayOrderNo(payOrderNo);
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getOrderReceiveStatus(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        // Any successful reply is read as the payment being done; the data itself
                        // is not inspected.
                        view.onPayFinished();
                        view.onDataLoaded();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // A title of "2002" changes nothing in the view; any other title, "2001"
                        // included, ends the loading and passes the error on.
                        if (!view.isAlive()) {
                            return;
                        }
                        //错误码为2002时不做处理
                        if (!TextUtils.equals(e.getTitle(), "2002")) {
                            if (TextUtils.equals(e.getTitle(), "2001")) {
                                view.onDataLoaded();
                                view.handleResult(e);
                            } else {
                                view.onDataLoaded();
                                view.handleResult(e);
                            }
                        }
                    }
                });
    }

    @Override
    public void payOrdersOffline(List<TaskOrderBean> ordersWithQuantity, PayWayRes payWayRes) {
        // Unlike the scan-code path, an empty order list still sends a request, with empty order
        // and shop strings.
        PayByCashReq req = new PayByCashReq();
        req.setGroupId(SessionManager.getGroupId());
        List<String> orderNos = new ArrayList<>();
        List<String> subIds = new ArrayList<>();
        for (TaskOrderBean orderWithQuantity : ordersWithQuantity) {
            orderNos.add(orderWithQuantity.getOrderNo());
            subIds.add(String.valueOf(orderWithQuantity.getShopId()));
        }
        // Cash maps to payment way 4 and card to 3; any other name leaves both unset.
        if (TextUtils.equals(payWayRes.getPayMethodName(), "现金")) {
            req.setPaymentWay(4);
            req.setPaymentWayStr("现金");
        } else if (TextUtils.equals(payWayRes.getPayMethodName(), "刷卡")) {
            req.setPaymentWay(3);
            req.setPaymentWayStr("银联支付");
        }

        // Order numbers and shop ids are joined in the same order, so their positions match.
        req.setOrderNos(CommonUtils.join(orderNos, ","));
        req.setSubBillIDs(CommonUtils.join(subIds, ","));
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmPayByCash(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!view.isAlive()) {
                            return;
                        }
                        // On success the view only has its loading cleared; the sign data is not
                        // refreshed here.
                        view.stopRefresh();
                        view.hideRefreshing();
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
     * Builds the request from the session's driver and group ids and the constructor's ids;
     * checkResult runs before extractData, so a failed result never reaches the merge.
     */
    private Observable<OrderDemandSignDataRes> fetchSignData() {
        RequestParamsBuilder requestParams = RequestParamsBuilder.builder()
                .put("driverId", String.valueOf(SessionManager.getDriverId()))
                .put("groupId", String.valueOf(SessionManager.getGroupId()))
                .put("deliveryNo", deliveryNo)
                .put("demandId", demandId)
                .build();
        return RequestExecutor.create()
                .selectDemandSignData(requestParams)
                .compose(ResponseTransformer.schedulers())
                .map(ResponseMapper::checkResult)
                .map(ResponseMapper::extractData);
    }
}
