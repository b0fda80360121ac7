/*
 * Carries no data; the class type alone is the whole signal.
 */
package com.pelvatix.tms.module.event;

public class SignNumChangeEvent {

    public SignNumChangeEvent() {
        super();
    }
}
