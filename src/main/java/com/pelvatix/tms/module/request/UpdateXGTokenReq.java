/*
 * Carries the push token, which is separate from the login token that identifies the driver.
 */
package com.pelvatix.tms.module.request;

/**
 * 上传信鸽推送token（司机按登录token识别）
 */
public class UpdateXGTokenReq {
    //推送token
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
