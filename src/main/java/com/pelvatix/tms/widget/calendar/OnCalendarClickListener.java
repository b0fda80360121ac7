package com.pelvatix.tms.widget.calendar;

/**
 * 日历回调，month 从 0 开始
 */
public interface OnCalendarClickListener {

    /**
     * 选中了某一天；isOnMonth 为 true 表示是用户在日历上点的（而非程序切换）
     */
    void onClickDate(int year, int month, int day, boolean isOnMonth);

    /**
     * 标记点的状态：0 为普通（蓝色），其他为提醒（橙色）
     */
    int getOrderStatus();

    /**
     * 左右滑动翻页后，新页面的第一天
     */
    void onPageChange(int year, int month, int day);
}
