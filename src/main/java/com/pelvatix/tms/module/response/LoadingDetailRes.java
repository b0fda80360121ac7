package com.pelvatix.tms.module.response;

public class LoadingDetailRes {
    public static class OrderDetail {}
}
