package com.pelvatix.tms.module.response;

public class OrderDemandDetailRes {
    public static class OrderDetail {}
}
