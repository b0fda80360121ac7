/*
 * Declares the view and presenter pair for the demand log screen: the presenter loads logs for a
 * delivery and demand, and the view receives the list through showLogs.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.log;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DemandLogRes;

import java.util.List;

public class DemandLogContract {

    interface DemandLogView extends BaseView{
        void showLogs(List<DemandLogRes> logs);
    }

    interface DemandLogPresenter extends BasePresenter<DemandLogView>{
        void loadDemandLogs(String deliveryNo, String demandId, String sortName);
    }
}
