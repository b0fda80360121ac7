package com.pelvatix.tms.module.response;

public class BuyInRes {
}
