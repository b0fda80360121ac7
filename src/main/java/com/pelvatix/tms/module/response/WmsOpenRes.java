/*
 * Carries a single integer flag from a response, through a plain getter and setter.
 */
package com.pelvatix.tms.module.response;

public class WmsOpenRes {

    private  int wmsOrTmsIsOpen;

    public int getWmsOrTmsIsOpen() {
        return wmsOrTmsIsOpen;
    }

    public void setWmsOrTmsIsOpen(int wmsOrTmsIsOpen) {
        this.wmsOrTmsIsOpen = wmsOrTmsIsOpen;
    }
}
