/*
 * Wraps one TaskOrderBean as a multi-type list entry of item type 1, between the 0 of
 * CratingInfoItem and the 2 of GoodsItem.
 */
package com.pelvatix.tms.app.order.ordersign;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.module.response.ordersign.TaskOrderBean;

class TaskOrderItem implements MultiItemEntity {

  private final TaskOrderBean taskOrder;

  public TaskOrderItem(TaskOrderBean taskOrder) {
    this.taskOrder = taskOrder;
  }

  public TaskOrderBean getTaskOrder() {
    return taskOrder;
  }

  @Override
  public int getItemType() {
    return 1;
  }
}
