package com.pelvatix.tms.module.response;

public class DemandPackageDetailRes {
    public static class TaskPackageDetail {}
}
