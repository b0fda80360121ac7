/*
 * Wraps one Goods value as a multi-type list entry of item type 2, distinct from the 0 and 1 of
 * the other wrappers.
 */
package com.pelvatix.tms.app.order.ordersign;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.module.response.Goods;

class GoodsItem implements MultiItemEntity {

  private final Goods goods;

  public GoodsItem(Goods goods) {
    this.goods = goods;
  }

  public Goods getGoods() {
    return goods;
  }

  @Override
  public int getItemType() {
    return 2;
  }
}
