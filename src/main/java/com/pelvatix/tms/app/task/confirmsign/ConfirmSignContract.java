/*
 * Declares how the activity and presenter talk. The presenter loads and submits package details,
 * and the view receives the loaded list or the success notice.
 */
package com.pelvatix.tms.app.task.confirmsign;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;

import java.util.List;

public class ConfirmSignContract {

    interface ConfirmSignPresenter extends BasePresenter<ConfirmSignView> {

        void loadDetails(String deliveryNo, String demandId);

        void submitPackages(List<DemandPackageDetailRes> packages);
    }

    interface ConfirmSignView extends BaseView {

        void showPackages(List<DemandPackageDetailRes> list);

        void onSignSuccess();
    }
}
