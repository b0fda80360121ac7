/*
 * Groups delivery, supplier, order, driver, price and goods fields for an order buy-in; all are
 * strings and the class declares no accessors.
 */
package com.pelvatix.tms.module.request;

public class CommitOrderBuyInReq {
    private String deliveryNo;//配送编号
    private String groupID;//集团
    private String demandId;//供货商id
    private String demandName;//供货商名称
    private String orderNo;
    private String driverName;
    private String price;

    private String goodsName;
    private String goodsNum;
    private String barcode;//二维码
    private String remark;
}
