package com.pelvatix.tms.module.request;

/**
 * 上传推送 token（driverUser/mobile/updateToken）
 */
public class UpdateXGTokenReq {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
