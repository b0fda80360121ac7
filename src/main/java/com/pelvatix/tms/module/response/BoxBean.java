/*
 * Holds one crating record of four text fields as a top-level row for an expandable list from the
 * BaseRecyclerViewAdapterHelper library. The inherited AbstractExpandableItem keeps its
 * BoxGoodsBean children and its expanded state.
 */
package com.pelvatix.tms.module.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoxBean extends AbstractExpandableItem<BoxGoodsBean> implements MultiItemEntity {

    private String cratingBarcode;
    private String cratingType;
    private String cratingName;
    private String cratingNo;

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

    /**
     * Every BoxBean returns view type 0, so the adapter uses one layout for all of them.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 puts each box at the top of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
