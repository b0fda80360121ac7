/*
 * Pairs a presenter that loads delivery lines for a delivery number and task index with a view
 * that receives the resulting list.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.TaskDeliveryLineRes;

import java.util.List;

public class TaskDeliveryLineContract {

    interface Presenter extends BasePresenter<View2> {
        void loadDeliveryLines(String deliveryNo, int currentTask);
    }

    interface View2 extends BaseView {
        void showDeliveryLines(List<TaskDeliveryLineRes> deliveryLines);
    }
}
