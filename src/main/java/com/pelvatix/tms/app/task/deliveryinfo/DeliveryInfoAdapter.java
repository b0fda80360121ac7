/*
 * Binds each delivery log entry to an item_delivery_info row: the log text, its time reformatted
 * for display, and a timeline dot whose image depends on the row's position. convert hands every
 * row to convertLog.
 */
package com.pelvatix.tms.app.task.deliveryinfo;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.SelectByDeliveryNoRes;

import java.util.List;

public class DeliveryInfoAdapter extends BaseQuickAdapter<SelectByDeliveryNoRes.DeliveryLog,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, SelectByDeliveryNoRes.DeliveryLog item) {
        convertLog(helper,item);
    }

    public DeliveryInfoAdapter(@Nullable List<SelectByDeliveryNoRes.DeliveryLog> data) {
        super(R.layout.item_delivery_info,data);
    }


    protected void convertLog( BaseViewHolder helper, SelectByDeliveryNoRes.DeliveryLog item) {

        helper.setText(R.id.txt_logContent,item.getOptContent());
        // The time arrives in the compact form that DateUtils.parseDateCompact reads. It is shown
        // as yyyy-MM-dd  HH:mm:ss, with two spaces between date and time.
        helper.setText(R.id.txt_date, DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getOptTime()),"yyyy-MM-dd  HH:mm:ss"));
        ImageView ivDot= helper.getView(R.id.ivDot);
        // the newest entry is highlighted on the timeline
        if(helper.getLayoutPosition() == 0) {
            ivDot.setImageResource(R.mipmap.ic_timeline_circle);
        } else {
            ivDot.setImageResource(R.mipmap.ic_timeline_circle_gray);
        }

    }


}
