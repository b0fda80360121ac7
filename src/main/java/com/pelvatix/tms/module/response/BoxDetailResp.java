/*
 * Carries one crating record with the same four text fields as BoxBean, but keeps its BoxGoodsBean
 * items in a plain list rather than as expandable sub-items.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

public class BoxDetailResp {

    private String cratingBarcode;
    private String cratingType;
    private String cratingName;
    private String cratingNo;
    /**
     * No default value: detailList stays null until setDetailList is called, so code that iterates
     * it must handle null as well as an empty list.
     */
    private List<BoxGoodsBean> detailList;

    public String getCratingBarcode() {
        return cratingBarcode;
    }

    public void setCratingBarcode(String cratingBarcode) {
        this.cratingBarcode = cratingBarcode;
    }

    public String getCratingType() {
        return cratingType;
    }

    public void setCratingType(String cratingType) {
        this.cratingType = cratingType;
    }

    public String getCratingName() {
        return cratingName;
    }

    public void setCratingName(String cratingName) {
        this.cratingName = cratingName;
    }

    public String getCratingNo() {
        return cratingNo;
    }

    public void setCratingNo(String cratingNo) {
        this.cratingNo = cratingNo;
    }

    public List<BoxGoodsBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<BoxGoodsBean> detailList) {
        this.detailList = detailList;
    }

}
