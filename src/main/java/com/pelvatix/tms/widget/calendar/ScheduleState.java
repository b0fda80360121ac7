package com.pelvatix.tms.widget.calendar;

/**
 * 日历展开状态：OPEN 显示整月，CLOSE 收起为一周
 */
public enum ScheduleState {
    OPEN,
    CLOSE
}
