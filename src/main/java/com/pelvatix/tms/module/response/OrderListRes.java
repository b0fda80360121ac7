/*
 * Extends SearchOrderRes with one display status string and its accessors, adding no other
 * behaviour.
 */
package com.pelvatix.tms.module.response;

/**
 * 司机的发货单列表项：发货单搜索结果的字段加状态名称
 */
public class OrderListRes extends SearchOrderRes {
    //状态名称
    private String statusStr;

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
