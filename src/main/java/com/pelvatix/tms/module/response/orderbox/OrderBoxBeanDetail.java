/*
 * Holds one box detail line in box-based pickup: its distribution id and a numeric status that
 * reads 0 when absent.
 */
package com.pelvatix.tms.module.response.orderbox;

/**
 * 按箱提货：箱内明细
 */
public class OrderBoxBeanDetail {
    //配送ID
    private String distributionId;
    //状态
    private int status;

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
