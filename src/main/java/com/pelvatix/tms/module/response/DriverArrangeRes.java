package com.pelvatix.tms.module.response;

public class DriverArrangeRes {
    public static class LineDetail {}
}
