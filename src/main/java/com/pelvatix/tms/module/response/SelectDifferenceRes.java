package com.pelvatix.tms.module.response;

public class SelectDifferenceRes {
    public static class OrderDetail {}
    public static class UnusualOrder {}
}
