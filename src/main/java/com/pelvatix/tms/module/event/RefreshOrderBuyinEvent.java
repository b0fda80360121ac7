/*
 * Event carrying one order's details: its orderNo, an int goodsMask, a flag for whether images
 * should refresh, images held in a single String, and a double buyInNum. Every field is set
 * through a setter and defaults to null, 0, false or 0.0. The flag's setter is setRefreshImg and
 * its getter is isRefreshImg.
 */
package com.pelvatix.tms.module.event;

public class RefreshOrderBuyinEvent {
    private String orderNo;
    private int goodsMask;
    private boolean isRefreshImg;
    private String imgList;
    private double buyInNum;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getGoodsMask() {
        return goodsMask;
    }

    public void setGoodsMask(int goodsMask) {
        this.goodsMask = goodsMask;
    }

    public boolean isRefreshImg() {
        return isRefreshImg;
    }

    public void setRefreshImg(boolean refreshImg) {
        isRefreshImg = refreshImg;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public double getBuyInNum() {
        return buyInNum;
    }

    public void setBuyInNum(double buyInNum) {
        this.buyInNum = buyInNum;
    }
}
