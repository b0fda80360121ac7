/*
 * Data holder for one entry in the group-switch list, with plain getters and setters and no logic.
 * The ids have mixed types: the driver's id and distributionId are strings, while groupId is a
 * long that defaults to 0. The select flag starts false and changes only through setSelect.
 */
package com.pelvatix.tms.module;

/**
 * 司机所属集团（切换集团列表项）
 */
public class GroupBean {
    //司机在该集团下的ID
    private String id;
    //集团ID
    private long groupId;
    //集团名称
    private String groupName;
    //配送ID
    private String distributionId;
    //列表中是否为当前集团（仅本地使用）
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
