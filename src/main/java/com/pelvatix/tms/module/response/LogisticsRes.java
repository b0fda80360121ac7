package com.pelvatix.tms.module.response;

public class LogisticsRes {
    public static class OrderLog {}
}
