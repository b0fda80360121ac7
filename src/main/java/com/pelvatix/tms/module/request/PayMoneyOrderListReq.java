/*
 * Extends BaseReq with a single demand id held as a primitive long, which reads 0 until set.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

/**
 * 获取回单明细数据
 */

public class PayMoneyOrderListReq extends BaseReq{
    //配送单ID
    private long demandId;

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }
}
