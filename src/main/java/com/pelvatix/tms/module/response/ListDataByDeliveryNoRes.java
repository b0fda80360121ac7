package com.pelvatix.tms.module.response;

/**
 * 运输任务下的发货单（字段同发货单搜索结果）
 */
public class ListDataByDeliveryNoRes extends SearchOrderRes {
}
