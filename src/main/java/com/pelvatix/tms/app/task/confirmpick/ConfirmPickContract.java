/*
 * Pairs the presenter and view interfaces of the pickup confirmation screen. The activity calls
 * loadDemandPackages and confirmPick, and the presenter answers with showDemandPackages or
 * onPickSuccess, or with BaseView methods when a call fails.
 */
package com.pelvatix.tms.app.task.confirmpick;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;

import java.util.List;

public class ConfirmPickContract {
    interface Presenter extends BasePresenter<View2> {
        void loadDemandPackages(String outboundOrgId, String outboundOrgName, String deliveryNo);
        /**
         * demand supplies the request fields that are not passed separately; id is the package's
         * own id and is distinct from demandId.
         */
        void confirmPick(String deliveryNo, String outboundOrgId, String outboundOrgName, String demandId, String demandName, String id, String pickTotalNum, List<SelectDemandPackageRes.TaskPackageDetailList> taskPackageDetailList, SelectDemandPackageRes demand);

    }

    interface View2 extends BaseView {

        void showDemandPackages(List<SelectDemandPackageRes> list);

        void onPickSuccess(String msg);
    }
}
