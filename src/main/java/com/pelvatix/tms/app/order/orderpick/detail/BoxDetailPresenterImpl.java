/*
 * Loads the packed-box details for the ids the view exposes and turns each record into an
 * expandable BoxBean. Each BoxBean's sub items are that record's detail list. loadData() runs
 * loadBoxes, which reads the view immediately, so setView or attachView must come first.
 * attachView casts its BaseView2 argument, so a view not implementing BoxDetailView throws
 * ClassCastException.
 */
package com.pelvatix.tms.app.order.orderpick.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.app.base.BaseView2;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.response.BoxBean;
import com.pelvatix.tms.module.response.BoxDetailResp;

import java.util.ArrayList;
import java.util.List;

public class BoxDetailPresenterImpl implements BoxDetailContract.BoxDetailPresenter {

    private BoxDetailContract.BoxDetailView view;

    @Override
    public void attachView(BaseView2 view) {
        setView((BoxDetailContract.BoxDetailView) view);
    }

    public static BoxDetailPresenterImpl newInstance() {
        return new BoxDetailPresenterImpl();
    }

    @Override
    public void loadData() {
        loadBoxes();
    }

    public void setView(BoxDetailContract.BoxDetailView view) {
        this.view = view;
    }

    public void loadBoxes() {

        TaskReq taskReq = new TaskReq();
        taskReq.setGroupId(SessionManager.getGroupId());
        taskReq.setDeliveryNo(view.getDeliveryNo());
        taskReq.setDistributionId(view.getDistributionId());
        taskReq.setDemandId(view.getDemandId());

        view.showLoading();

        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getCratingInfo(taskReq)
                .enqueue(new ApiCallback<HttpRecords<BoxDetailResp>>() {
                    @Override
                    public void onSuccess(HttpRecords<BoxDetailResp> response) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            List<BoxDetailResp> records = response.getRecords();

                            // The count is the number of returned records, one per box; for
                            // example, three records make the title show 3.
                            view.showBoxCount(String.valueOf(records == null ? 0 : records.size()));

                            List<MultiItemEntity> items = new ArrayList<>();
                            if (!CommonUtils.isEmptyCollection(records)) {
                                for (BoxDetailResp dto : records) {
                                    BoxBean item = new BoxBean();
                                    item.setCratingName(dto.getCratingName());
                                    item.setCratingType(dto.getCratingType());
                                    item.setCratingNo(dto.getCratingNo());
                                    item.setCratingBarcode(dto.getCratingBarcode());
                                    // The detail list becomes the box's expandable children, and
                                    // the adapter renders them as type 1 goods rows.
                                    item.setSubItems(dto.getDetailList());
                                    items.add(item);
                                }
                            }

                            view.showRecords(items);
                        }
                    }

                    // On failure the loading indicator stops and the error goes to handleResult;
                    // the rows already shown are left unchanged.
                    @Override
                    public void onApiError(ApiException error) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            view.handleResult(error);
                        }
                    }
                });
    }
}
