package com.pelvatix.tms.module.response;

public class OrderDemandPickDataRes {
    public static class OrderDetail {}
    public static class orderNoPick {}
}
