/*
 * Event carrying one int, areaPosition, which must be given to the constructor because no empty
 * constructor exists. A setter can change it later.
 */
package com.pelvatix.tms.module.event;

public class RefreshPickProgressEvent {

    private int areaPosition;

    public RefreshPickProgressEvent(int areaPosition) {
        this.areaPosition = areaPosition;
    }

    public int getAreaPosition() {
        return areaPosition;
    }

    public void setAreaPosition(int areaPosition) {
        this.areaPosition = areaPosition;
    }
}
