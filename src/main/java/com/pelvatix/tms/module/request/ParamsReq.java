package com.pelvatix.tms.module.request;

/**
 * 集团参数查询项（canstant/mobile/selectByKey）
 */
public class ParamsReq {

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
