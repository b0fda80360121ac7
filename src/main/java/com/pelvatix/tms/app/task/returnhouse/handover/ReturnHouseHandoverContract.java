/*
 * Declares the two sides of the handover screen: the view receives the loaded records and the
 * success signal, while the presenter loads records for an org and delivery and submits the
 * handover.
 */
package com.pelvatix.tms.app.task.returnhouse.handover;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DetailForBackPickRes;

import java.util.List;

public class ReturnHouseHandoverContract {

    interface View extends BaseView {

        void showPickList(List<DetailForBackPickRes> list);

        void onHandoverSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void loadPickList(String outboundOrgId, String deliveryNo);

        void submitHandover(List<DetailForBackPickRes> list);
    }
}
