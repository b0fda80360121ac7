/*
 * Holds private identifiers for signing back an order, with no accessors.
 */
package com.pelvatix.tms.module.request;

public class ConfirmOrderBackSignReq {
    private String deliveryNo;
    private long demandId;
    private long groupId;
    private String orderNo;
    private long outboundOrgId;
}
