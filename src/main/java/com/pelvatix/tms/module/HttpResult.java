/*
 * Envelope of every API answer: {code, msg, data, success}. A call succeeded when success is true
 * or code is "000"; otherwise code and msg describe the failure.
 */
package com.pelvatix.tms.module;

public class HttpResult<T> {

    private String code;

    private String msg;

    private T data;

    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
