package com.pelvatix.tms.module.request;

/**
 * 获取司机的运输任务（push 为 "1"）
 */
public class PushTaskReq {
    private String push;

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }
}
