/*
 * Renders each delivery-line record as one row of item_task_delivery_line, filling in the demand
 * name, sequence, arrival time, dock time and status text.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.TaskDeliveryLineRes;

import java.util.List;

public class TaskDeliveryLineAdapter extends BaseQuickAdapter<TaskDeliveryLineRes, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, TaskDeliveryLineRes item) {
        bindRes(helper, item);
    }

    /**
     * The given list backs the rows until TaskDeliveryLineFragment replaces it with setNewData.
     */
    public TaskDeliveryLineAdapter(@Nullable List<TaskDeliveryLineRes> data) {
        super(R.layout.item_task_delivery_line, data);
    }

    /**
     * 配送线列表
     */
    protected void bindRes(BaseViewHolder helper, TaskDeliveryLineRes item){
        helper.setText(R.id.txt_demandName, item.getDemandName());
        helper.setText(R.id.txt_sorder, item.getSorder());
        // The arrival time arrives in a compact string form, is parsed, and is printed back out as
        // date plus hours and minutes, with two spaces between the date and the time.
        helper.setText(R.id.txt_arriveTime, DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getArriveTime()), "yyyy-MM-dd  HH:mm"));
        // The dock time is shown with a minutes suffix; for example, 15 is displayed as "15分钟".
        helper.setText(R.id.txt_dockTime, item.getDockTime() + "分钟");
        helper.setText(R.id.txt_statusStr, item.getStatusStr());
    }

}
