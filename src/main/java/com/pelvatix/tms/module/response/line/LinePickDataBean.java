/*
 * Top-level row of a multi-type list: it holds a status, its display text, a cancel flag string, a
 * shipping area code and a list of detail rows. The three TYPE_ constants are the item types
 * shared with LinePickDataDetailBean, which reports TYPE_SECOND.
 */
package com.pelvatix.tms.module.response.line;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LinePickDataBean implements MultiItemEntity {

    public final static int TYPE_FIRST = 1;
    public final static int TYPE_SECOND = 2;
    public final static int TYPE_THIRD = 3;

    private int status;

    private String showCancelFlag;

    private String shippingAreaCode;

    private String statusStr;

    private List<LinePickDataDetailBean> detail;

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getShippingAreaCode() {
        return shippingAreaCode;
    }

    public void setShippingAreaCode(String shippingAreaCode) {
        this.shippingAreaCode = shippingAreaCode;
    }

    public String getShowCancelFlag() {
        return showCancelFlag;
    }

    public void setShowCancelFlag(String showCancelFlag) {
        this.showCancelFlag = showCancelFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LinePickDataDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<LinePickDataDetailBean> detail) {
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return TYPE_FIRST;
    }
}
