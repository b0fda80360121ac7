package com.pelvatix.tms.module.response.orderbox;

public class OrderGoodsBeanDetail {
}
