/*
 * Has no fields or methods; the class type alone is the signal.
 */
package com.pelvatix.tms.module.event;

public class OrderSignDetailEvent {
}
