/*
 * Pairs the presenter and view interfaces for the goods list. The presenter loads by order number,
 * distribution id and task, and the view receives the resulting LoadingDetailRes.
 */
package com.pelvatix.tms.app.order.commodity;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.LoadingDetailRes;

public class CommodityContract {

    interface CommodityPresenter extends BasePresenter<CommodityView> {
        void loadCommodities(String orderNo, String distributionId, int currentTask);
    }

    interface CommodityView extends BaseView {
        void showLoadingDetail(LoadingDetailRes loadingDetail);
    }
}
