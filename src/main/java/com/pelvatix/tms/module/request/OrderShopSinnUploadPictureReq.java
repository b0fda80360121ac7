/*
 * Carries a picture upload for one delivery point: two image fields, picture and ossImg, plus the
 * group id, delivery number and demand id that locate it.
 */
package com.pelvatix.tms.module.request;

/**
 * 上传配送点拣货照片
 */
public class OrderShopSinnUploadPictureReq {
    /**
     * Picture and ossImg are independent strings; nothing here derives one from the other or
     * requires either to be set.
     */
    private String picture;
    private long groupId;
    private String deliveryNo;
    private String demandId;

    private String ossImg;

    public String getOssImg() {
        return ossImg;
    }

    public void setOssImg(String ossImg) {
        this.ossImg = ossImg;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }
}
