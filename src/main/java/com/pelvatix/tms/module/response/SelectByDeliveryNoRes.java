package com.pelvatix.tms.module.response;

public class SelectByDeliveryNoRes {
    public static class DeliveryLog {}
}
