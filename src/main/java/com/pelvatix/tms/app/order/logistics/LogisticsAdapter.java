/*
 * Binds each order log entry to a timeline row: its content text, its formatted time, a dot icon,
 * and which detail views show for the entry's type. The damage count given at construction appears
 * only on type 3 rows. Clicks on the detail area are passed to the adapter's child-click listener.
 */
package com.pelvatix.tms.app.order.logistics;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.LogisticsRes;

import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsRes.OrderLog, BaseViewHolder> {

    private String damageNum;
    public LogisticsAdapter(@Nullable List<LogisticsRes.OrderLog> data, String damageNum) {
        super(R.layout.item_order_logistics, data);
        this.damageNum = damageNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsRes.OrderLog item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LogisticsRes.OrderLog item) {
        helper.setText(R.id.txt_logContent, item.getOptContent());
        // The raw time string is parsed and then reformatted, with two spaces between the date and
        // the time.
        Date date = DateUtils.parseDateCompact(item.getOptTime());
        helper.setText(R.id.txt_date, DateUtils.formatDateDefault(date, "yyyy-MM-dd  HH:mm:ss"));

        ImageView ivDot = helper.getView(R.id.ivDot);
        // Only the row at layout position 0, the top of the list, gets the highlighted dot; every
        // other row is gray.
        if (helper.getLayoutPosition() == 0) {
            ivDot.setImageResource(R.mipmap.ic_timeline_circle);
        } else {
            ivDot.setImageResource(R.mipmap.ic_timeline_circle_gray);
        }

        // setGone with false hides a view entirely. Type 1 shows neither the detail area nor the
        // damage text, type 2 shows only the detail area, and type 3 shows both with the damage
        // label.
        if (item.getOptType() == 1) {
            helper.setGone(R.id.lLayout_detail, false);
            helper.setGone(R.id.txt_damageNumAll, false);
        } else if (item.getOptType() == 2) {
            helper.setGone(R.id.txt_damageNumAll, false);
            helper.setVisible(R.id.lLayout_detail, true);
        } else if (item.getOptType() == 3) {
            helper.setVisible(R.id.lLayout_detail, true);
            helper.setVisible(R.id.txt_damageNumAll, true);
            helper.setText(R.id.txt_damageNumAll, "货损：" + damageNum);
        }

        // Registered on every row, including type 1 rows whose detail area is hidden.
        helper.addOnClickListener(R.id.lLayout_detail);
    }


}
