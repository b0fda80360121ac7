/*
 * Drives the box-sign screen: it loads the sign data for one delivery, submits a sign or a
 * rejection for it, and lazily fetches a dictionary item list. The delivery number, demand id and
 * outbound org id are fixed when the presenter is built and go into every request. The group id is
 * read from SessionManager at call time. attachView must run before any other method, since every
 * request and callback dereferences view. Both RxJava requests are tied to the view's lifecycle
 * owner through AutoDispose and show the view's loading state while in flight.
 */
package com.pelvatix.tms.app.order.ordersign.box;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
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
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.request.DictionaryItemReq;
import com.pelvatix.tms.module.response.ordersign.BoxSignOrderResp;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class BoxSignPresenterImpl implements BoxSignContract.BoxSignPresenter {

    /**
     * Holds what PresenterBinder.bind returned for the attached view, and every callback below
     * talks to the view through it.
     */
    private BoxSignContract.BoxSignView view;

    private String deliveryNo;
    private String demandId;
    private String outboundOrgId;

    /**
     * Cache filled by the dictionary callback; it stays null until a request succeeds while the
     * view is alive.
     */
    private List<DictionaryItem> dictionaryItems;

    public BoxSignPresenterImpl(String deliveryNo, String demandId, String outboundOrgId) {
        this.deliveryNo = deliveryNo;
        this.demandId = demandId;
        this.outboundOrgId = outboundOrgId;
    }

    @Override
    public void attachView(BoxSignContract.BoxSignView view) {
        this.view = PresenterBinder.bind(view);
    }

    /**
     * Only starts the dictionary fetch and discards its null return, so the list can already be
     * cached when a later caller asks for it.
     */
    @Override
    public void loadData() {
        // 获取字典数据
        getDictionaryItems();
    }

    /**
     * Fetches sign data for display: it sends the group, demand and
     * delivery ids to getCratingSignData and hands the result to showOrder.
     */
    @Override
    public void loadOrder() {
        RequestParamsBuilder requestParams = RequestParamsBuilder.builder()
                .put("groupId", String.valueOf(SessionManager.getGroupId()))
                .put("demandId", demandId)
                .put("deliveryNo", deliveryNo)
                .build();

        // extractData receives whatever checkResult returns, so their order matters. doFinally
        // hides the loading view after success, error or disposal alike, and AutoDispose drops the
        // subscription when the lifecycle owner's scope ends.
        RequestExecutor.create().getCratingSignData(requestParams)
                .compose(ResponseTransformer.schedulers())
                .map(ResponseMapper::checkResult)
                .map(ResponseMapper::extractData)
                .doOnSubscribe(disposable -> showSignLoading(disposable))
                .doFinally(() -> hideSignLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycleOwner())))
                .subscribe(new ApiObserver<BoxSignOrderResp>() {
                    @Override
                    protected void onSuccess(BoxSignOrderResp data) {
                        view.showOrder(data);
                    }

                    private void closePage() {
                        view.closePage();
                    }

                    // Before handleResult sees the error, the exception is given a callback that
                    // calls closePage, so the error handling carries a way to close this screen.
                    @Override
                    protected void onApiError(ApiException e) {
                        e.setCallback(() -> closePage());
                        view.handleResult(e);
                    }
                });
    }

    private void showSignLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideSignLoading() throws Exception {
        view.stopRefresh();
    }

    /**
     * 功能描述: 提交签收（可拒收）
     *
     * @param isReject     是否拒收
     * @param rejectReason 拒收原因
     * @param rejectRemark 拒收备注
     */
    @Override
    public void rejectOrder(String isReject, String rejectReason, String rejectRemark) {
        // Without an outbound org id the method returns before any request, without showing
        // loading or telling the view anything.
        if (TextUtils.isEmpty(outboundOrgId)) {
            return;
        }

        // isReject, rejectReason and rejectRemark are passed through as given, so the same call
        // covers a plain sign and a rejection.
        RequestParamsBuilder requestParams = RequestParamsBuilder.builder()
                .put("groupId", String.valueOf(SessionManager.getGroupId()))
                .put("outboundOrgId", outboundOrgId)
                .put("demandId", demandId)
                .put("deliveryNo", deliveryNo)
                .put("isReject", isReject)
                .put("rejectReason", rejectReason)
                .put("rejectRemark", rejectRemark)
                .build();

        // Same pipeline as loadOrder. The response body is ignored and success only triggers
        // onSignSuccess, while errors go to handleResult with no close-page callback attached.
        RequestExecutor.create().cratingSignAll(requestParams)
                .compose(ResponseTransformer.schedulers())
                .map(ResponseMapper::checkResult)
                .map(ResponseMapper::extractData)
                .doOnSubscribe(disposable -> showRejectLoading(disposable))
                .doFinally(() -> hideRejectLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycleOwner())))
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        view.onSignSuccess();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.handleResult(e);
                    }
                });
    }

    private void showRejectLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideRejectLoading() throws Exception {
        view.stopRefresh();
    }

    /**
     * Returns the cached list when it has entries; otherwise it starts an asynchronous fetch and
     * returns null. The first caller therefore always gets null, and a later call gets the list
     * once a response has been stored.
     */
    @Override
    public List<DictionaryItem> getDictionaryItems() {
        if (!CommonUtils.isEmptyCollection(dictionaryItems)) {
            return dictionaryItems;
        }
        // 异步获取字典表，本次返回 null
        DictionaryItemReq request = new DictionaryItemReq();
        // Asks for the S044 item set with group id 0 rather than the session's group id.
        request.setGroupID(0L);
        request.setItemSet("S044");
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).listDictionaryItems(request).enqueue(new ApiCallback<HttpRecords<DictionaryItem>>() {
                    @Override
                    public void onSuccess(HttpRecords<DictionaryItem> data) {
                        // The result is kept only while the view is alive; otherwise it is dropped
                        // and the next call fetches again.
                        if (view.isAlive()) {
                            dictionaryItems = data.getRecords();
                        }
                    }

                    // Errors leave the cache empty, so the next getDictionaryItems call simply
                    // sends the request again.
                    @Override
                    public void onApiError(ApiException e) {

                    }
                });

        return null;
    }
}
