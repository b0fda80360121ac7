package com.pelvatix.tms.module.response;

public class SelectDemandPackageRes {
    public static class TaskPackageDetailList {}
}
