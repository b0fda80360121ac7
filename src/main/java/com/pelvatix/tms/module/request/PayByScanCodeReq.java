/*
 * Describes one scan-code payment: whether several orders are paid together or one alone, and the
 * payment channel. The orders and stores travel as comma-separated strings, together with terminal
 * and system tags.
 */
package com.pelvatix.tms.module.request;

/**
 * 扫码支付
 */
public class PayByScanCodeReq {
    //1 多单合并支付，2 单笔支付
    private int flag;
    //集团ID
    private long groupId;
    //3 微信扫码，4 支付宝扫码
    private int payType;
    //支付方式名称
    private String payTypeStr;
    //发货单号，逗号分隔
    private String orderNos;
    //门店ID，逗号分隔
    private String subBillIDs;
    //终端IP
    private String terminalIp;
    //业务系统标识
    private String url;
    //支付方式
    private int payWay;

    public int getFlag() {
        return flag;
    }

    /**
     * flag 1 pays several orders as one payment and flag 2 pays a single order; the int default 0
     * matches neither.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * payType 3 is WeChat scan and 4 is Alipay scan; payTypeStr only holds a display name, and
     * payWay is a separate int.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getOrderNos() {
        return orderNos;
    }

    /**
     * Several numbers share one string, for example "A,B" for two orders; subBillIDs uses the same
     * comma form for store ids.
     */
    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    public String getSubBillIDs() {
        return subBillIDs;
    }

    public void setSubBillIDs(String subBillIDs) {
        this.subBillIDs = subBillIDs;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
