/*
 * Wraps one CratingInfoBean as a multi-type list entry of item type 0, which keeps it apart from
 * the types 1 and 2 used by TaskOrderItem and GoodsItem.
 */
package com.pelvatix.tms.app.order.ordersign;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;

class CratingInfoItem implements MultiItemEntity {

  private final CratingInfoBean cratingInfo;

  public CratingInfoItem(CratingInfoBean cratingInfo) {
    this.cratingInfo = cratingInfo;
  }

  public CratingInfoBean getCratingInfo() {
    return cratingInfo;
  }

  @Override
  public int getItemType() {
    return 0;
  }
}
