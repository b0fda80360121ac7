/*
 * Event carrying a remark and a list of image strings, both passed to the constructor. The list
 * reference is stored as given, so later changes the caller makes to that list show through here.
 * The setters are named setmRemark and setmImgList.
 */
package com.pelvatix.tms.module.event;

import java.util.List;

public class SendDifferenceRemarkEvent {

    private String mRemark;

    private List<String> mImgList;

    public SendDifferenceRemarkEvent(String remark, List<String> imgList) {
        mRemark = remark;
        mImgList = imgList;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setmRemark(String remark) {
        mRemark = remark;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setmImgList(List<String> imgList) {
        mImgList = imgList;
    }
}
