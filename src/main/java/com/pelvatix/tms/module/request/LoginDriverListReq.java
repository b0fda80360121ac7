package com.pelvatix.tms.module.request;

public class LoginDriverListReq {
}
