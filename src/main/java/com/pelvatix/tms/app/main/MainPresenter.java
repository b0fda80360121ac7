/*
 * Drives the driver's main screen through the shared TmsService: it loads summary info and the
 * pushed task list, uploads location, and starts or completes a delivery order, handing each
 * result to a View2. attachView must run before start or any action, because every method and
 * callback uses view without a null check. Each callback first checks view.isAlive() and drops the
 * result if the view is gone, so a late reply never touches a dead screen.
 */
package com.pelvatix.tms.app.main;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.request.CompleteDeliveryOrderReq;
import com.pelvatix.tms.module.request.PushTaskReq;
import com.pelvatix.tms.module.request.UpLocationReq;
import com.pelvatix.tms.module.response.MainInfoRes;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.Date;
import java.util.List;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View2 view;
    /**
     * Starts true so that the first loadData() loads data. loadData() clears it, and only setNeedLoad
     * sets it again.
     */
    private boolean needLoad = true;
    private final TmsService api = ApiFacade.getInstance();

    private MainPresenter() {
    }

    public static MainPresenter create() {
        return new MainPresenter();
    }

    // Loads only once until setNeedLoad(true) is called again.
    @Override
    public void loadData() {
        if (needLoad) {
            loadMainInfo();
            pushTask();

            // This is cleared as soon as both requests are issued, not when they succeed. A failed
            // load is therefore not retried by a later loadData() unless setNeedLoad(true) is called
            // first.
            needLoad = false;
        }
    }

    public void attachView(MainContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    private void loadMainInfo() {
        BaseReq req = new BaseReq();
        api.getMainInfo(req, new ApiCallback<MainInfoRes>() {
            @Override
            public void onSuccess(MainInfoRes res) {
                if (!view.isAlive()) {
                    return;
                }
                view.showMainInfo(res);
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

    /**
     * Both callbacks are empty, so a failed upload is neither shown nor retried, and the view is
     * never touched. The group id comes from the current session at the time of the call.
     */
    public void uploadLocation(String plateNumber, double longitude, double latitude) {
        UpLocationReq req = new UpLocationReq();
        req.setPlateNumber(plateNumber);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        req.setGroupID(SessionManager.getGroupId());
        api.upLocation(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onApiError(ApiException e) {
            }
        });
    }

    public void completeOrder(final SelectByDriverIdRes order) {
        CompleteDeliveryOrderReq req = new CompleteDeliveryOrderReq();
        req.setDeliveryNo(order.getDeliveryNo());
        req.setGroupId(SessionManager.getGroupId());
        // Loading is shown before the request is sent. Both outcomes then call stopRefresh.
        view.showLoading();
        api.completeDeliveryOrder(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // The final flag is true here and false in startOrder. The same order object is
                // passed back to the view.
                view.onTaskFinished("完成任务", order, true);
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

    public void pushTask() {
        PushTaskReq req = new PushTaskReq();
        // pushTask also serves as the refresh action, so both of its outcomes stop the refresh
        // indicator.
        req.setPush("1");
        api.pushTask(req, new ApiCallback<List<SelectByDriverIdRes>>() {
            @Override
            public void onSuccess(List<SelectByDriverIdRes> list) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.showOrders(list);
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

    public void setNeedLoad(boolean needLoad) {
        this.needLoad = needLoad;
    }

    public void startOrder(final SelectByDriverIdRes order) {
        CompleteDeliveryOrderReq req = new CompleteDeliveryOrderReq();
        req.setDeliveryNo(order.getDeliveryNo());
        req.setGroupId(SessionManager.getGroupId());

        view.showLoading();
        // Starting an order uses the same request type as completing one and differs only in the
        // endpoint and the result flag.
        api.finishDeliveryOrder(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    // A String reply becomes the send time. Any other reply uses the current
                    // device time as a 14-digit yyyyMMddHHmmss string, so the order always has a
                    // send time before it is shown. The order is changed in place.
                    if (object instanceof String) {
                        order.setSendTime((String) object);
                    } else {
                        order.setSendTime(DateUtils.formatDateDefault(new Date(), "yyyyMMddHHmmss"));
                    }
                    view.onTaskFinished("开始任务", order, false);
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
}
