package com.pelvatix.tms.module.request;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 获取当前司机信息：空请求体（按登录token查询）
 * JsonSerialize 让 Jackson 把这个无属性的类写成 {}，而不是报空 bean 错误
 */
@JsonSerialize
public class MineReq {
}
