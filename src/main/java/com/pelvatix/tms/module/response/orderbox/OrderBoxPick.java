/*
 * Node of a tree of pick rows: a node can hold child nodes in kids, a link to another node in
 * first, and an OrderBoxCratingPickData object. Its type, isGoods, status, isChecked and isWmsOpen
 * fields are plain state set by callers, and no setter touches any other node. Five text fields
 * start as empty strings; distributionId, demandName, shippingAreaCodes, the lists and the object
 * references start null.
 */
package com.pelvatix.tms.module.response.orderbox;

import java.util.List;

public class OrderBoxPick {

    /**
     * Defaults to an empty string, so the getter returns non-null until a setter passes null.
     */
    private String cratingName="";

    private String sendNum="";
    private List<String> cratingNos;

    private String distributionId;
    private String standardUnit="";
    private String goodsName="";
    private String barcode="";

	private String demandName;

	/**
	 * Stored as doubles, unlike sendNum, which is a String.
	 */
	private double packageNum;
    private double orderNum;

    /**
     * Child nodes of the same class, null until setKids is called.
     */
    private List<OrderBoxPick> kids;
	private int type;
    private boolean isGoods;
    private boolean isChecked;
    private boolean isWmsOpen;
    private int status;
    private OrderBoxCratingPickData cratingPickData;
    /**
     * Reference to another node, set only by callers through setFirst.
     */
    private OrderBoxPick first;
    private String shippingAreaCodes;

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public OrderBoxPick getFirst() {
        return first;
    }

    public void setFirst(OrderBoxPick first) {
        this.first = first;
    }

    public boolean isWmsOpen() {
        return isWmsOpen;
    }

    public void setWmsOpen(boolean wmsOpen) {
        isWmsOpen = wmsOpen;
    }

    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only this node; unlike LinePickDataDetailBean.setChecked, the value is not pushed
     * down to kids.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public double getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(double packageNum) {
        this.packageNum = packageNum;
    }

    public List<OrderBoxPick> getKids() {
        return kids;
    }

    public void setKids(List<OrderBoxPick> kids) {
        this.kids = kids;
    }

    public boolean isGoods() {
        return isGoods;
    }

    public void setIsGoods(boolean goods) {
        isGoods = goods;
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

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public OrderBoxCratingPickData getCratingPickData() {
        return cratingPickData;
    }

    public void setCratingPickData(OrderBoxCratingPickData cratingPickData) {
        this.cratingPickData = cratingPickData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }
}
