/*
 * Posted when a delivery task was started or completed; tag names the screen that posted it
 * (100001 the home screen, 100002 the task list), so that screen can skip its own event.
 */
package com.pelvatix.tms.module.event;

public class CompleteDeliveryOrderEvent {

    private int tag;

    public CompleteDeliveryOrderEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
