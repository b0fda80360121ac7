package com.pelvatix.tms.module.response;

public class DetailForBackPickRes {
    public static class TaskPackageDetail {}
}
