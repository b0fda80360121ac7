package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

/**
 * 物流员退出系统
 * 物流员退出系统
 */

public class LogOutReq extends BaseReq {}
