/*
 * Pairs the package screen's presenter, which loads records for a delivery, demand and task index,
 * with the view that receives the resulting list.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.TaskPackageRes;

import java.util.List;

public class TaskPackageContract {
  interface TaskPackagePresenter extends BasePresenter<TaskPackageView> {
    void loadTaskPackages(String deliveryNo, String demandId, int currentTask);
  }

  interface TaskPackageView extends BaseView {
    void showTaskPackages(List<TaskPackageRes> task);
  }
}
