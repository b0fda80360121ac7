/*
 * Holds only the status code of one loose-goods detail line, 0 if unset.
 */
package com.pelvatix.tms.module.response.orderbox;

/**
 * 按箱提货：散货明细
 */
public class OrderGoodsBeanDetail {
    //状态
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
