/*
 * Adds a receipt id to the upload fields, naming which stored receipt the edit changes.
 */
package com.pelvatix.tms.module.request;

/**
 * 修改电子回执单：上传时的字段加回执单ID
 */
public class UpdateReceiptOrderReq extends InsertReceiptOrderReq {
    //回执单ID
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
