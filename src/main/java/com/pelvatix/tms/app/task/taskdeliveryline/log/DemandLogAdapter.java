/*
 * Binds each operation-log entry to one timeline row of item_demand_log: the parsed operation
 * time, its content text, and a dot image whose colour depends on whether the row is the first
 * one.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.log;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DemandLogRes;

import java.util.Date;
import java.util.List;

public class DemandLogAdapter extends BaseQuickAdapter<DemandLogRes, BaseViewHolder> {

    public DemandLogAdapter(@Nullable List<DemandLogRes> data) {
        super(R.layout.item_demand_log, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DemandLogRes demandLogRes) {
        fillItem(baseViewHolder, demandLogRes);
    }

    protected void fillItem(BaseViewHolder helper, DemandLogRes res) {
        // The raw time is parsed once and formatted twice, so the row shows a date part and a time
        // part joined by two spaces, in the pattern yyyy-MM-dd  HH:mm:ss.
        Date opeTime = DateUtils.parseDateCompact(res.getOptTime());
        helper.setText(R.id.txt_date, DateUtils.formatDateDefault(opeTime, "yyyy-MM-dd")
        + "  " + DateUtils.formatDateDefault(opeTime, "HH:mm:ss"));
        helper.setText(R.id.txt_desc, res.getOptContent());

        ImageView ivDot = ((ImageView) helper.getView(R.id.ivDot));
        // Only the row at layout position 0 gets the coloured dot; every later row gets the gray
        // one, so just the top entry stands out.
        if (helper.getLayoutPosition() == 0) {
            ivDot.setImageResource(R.mipmap.ic_timeline_circle);
        } else {
            ivDot.setImageResource(R.mipmap.ic_timeline_circle_gray);
        }
    }

}
