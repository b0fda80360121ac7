/*
 * Wraps one parameter key; callers build a list of these to query several group parameters at
 * once.
 */
package com.pelvatix.tms.module.request;

/**
 * 按键查询集团参数（如 TMS_TRANSACTION_TASK），请求体为 ParamsReq 列表
 */
public class ParamsReq {
    //参数键
    private String key;

    public ParamsReq() {
    }

    public ParamsReq(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
