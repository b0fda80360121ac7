/*
 * Pairs an item set name with a group id in a plain get/set bean; groupID is a primitive long, so
 * it defaults to 0.
 */
package com.pelvatix.tms.module.request;

public class DictionaryItemReq {
    private String itemSet;
    private long groupID;

    public String getItemSet() {
        return itemSet;
    }

    public void setItemSet(String itemSet) {
        this.itemSet = itemSet;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
}
