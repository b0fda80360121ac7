/*
 * Request body that carries only a group id, which stays 0 unless the caller sets it.
 */
package com.pelvatix.tms.module;

/**
 * 请求基类：集团ID由调用方设置，空请求体时直接 new BaseReq()
 */
public class BaseReq {
    //集团ID
    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
