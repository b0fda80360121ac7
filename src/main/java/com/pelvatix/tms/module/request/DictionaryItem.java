/*
 * Holds one dictionary entry, such as a rejection reason, together with selection state kept only
 * on the device.
 */
package com.pelvatix.tms.module.request;

/**
 * 数据字典项（如拒收原因）
 */
public class DictionaryItem {
    //字典编码
    private String itemCode;
    //字典名称
    private String itemName;
    //是否选中（仅本地使用）
    private boolean selected;
    //选中后显示的拒收原因，"其他" 时带上填写的内容（仅本地使用）
    private String rejectReasonStr;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRejectReasonStr() {
        return rejectReasonStr;
    }

    /**
     * For the "other" reason this also carries the text the user typed, so read this rather than
     * itemName when showing what was picked.
     */
    public void setRejectReasonStr(String rejectReasonStr) {
        this.rejectReasonStr = rejectReasonStr;
    }
}
