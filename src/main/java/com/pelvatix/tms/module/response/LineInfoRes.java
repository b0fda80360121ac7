package com.pelvatix.tms.module.response;

public class LineInfoRes {
    public static class OrderMasterNo {}
}
