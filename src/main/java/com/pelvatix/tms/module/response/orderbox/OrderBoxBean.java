/*
 * Response data for one crating entry: a name, a send quantity kept as a String, the list of
 * crating numbers and a list of OrderBoxBeanDetail rows, each read and written through a plain
 * getter and setter.
 */
package com.pelvatix.tms.module.response.orderbox;

import java.util.List;

public class OrderBoxBean {

    private String cratingName;
    /**
     * Kept as a String, so callers must parse it before any arithmetic.
     */
    private String sendNum;
    private List<String> cratingNos;


    private List<OrderBoxBeanDetail> detailList;

    public List<OrderBoxBeanDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderBoxBeanDetail> detailList) {
        this.detailList = detailList;
    }

    public String getCratingName() {
        return cratingName;
    }

    public void setCratingName(String cratingName) {
        this.cratingName = cratingName;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public List<String> getCratingNos() {
        return cratingNos;
    }

    public void setCratingNos(List<String> cratingNos) {
        this.cratingNos = cratingNos;
    }
}
