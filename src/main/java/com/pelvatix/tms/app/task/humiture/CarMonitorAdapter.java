/*
 * Binds each HumitureDataRes row of the monitor list into item_car_monitor. Each row gets a time
 * formatted from getTi(), the getT() and getH() values as text, and an up, down or equal icon for
 * each of the two readings, chosen from getA() and getHa().
 */
package com.pelvatix.tms.app.task.humiture;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.HumitureDataRes;

import java.util.List;

public class CarMonitorAdapter extends BaseQuickAdapter<HumitureDataRes, BaseViewHolder> {

    public CarMonitorAdapter(@Nullable List<HumitureDataRes> data) {
        super(R.layout.item_car_monitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HumitureDataRes item) {
        bindData(helper, item);
    }


    /**
     * getTi() is parsed as a compact date and shown with two spaces between date and time. The
     * icon tests compare doubles exactly, so only the exact values 1 and 2 pick up and 4 and 8
     * pick down. Every other value, 0 included, falls through to equal.
     */
    protected void bindData(BaseViewHolder holder, HumitureDataRes item) {
        holder.setText(R.id.txt_time, DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getTi()), "yyyy-MM-dd  HH:mm"));
        holder.setText(R.id.txt_wenDu, String.valueOf(item.getT()));
        holder.setText(R.id.txt_shiDu, String.valueOf(item.getH()));

        ImageView ivWenDu = holder.getView(R.id.iv_wenDu);
        ImageView ivShiDu = holder.getView(R.id.iv_shiDu);

        if (item.getA() == 1d || item.getA() == 2d) {
            ivWenDu.setImageResource(R.mipmap.ic_monitor_up);
        } else if (item.getA() == 4d || item.getA() == 8d) {
            ivWenDu.setImageResource(R.mipmap.ic_monitor_down);
        } else {
            ivWenDu.setImageResource(R.mipmap.ic_monitor_equal);
        }

        if (item.getHa() == 1d || item.getHa() == 2d) {
            ivShiDu.setImageResource(R.mipmap.ic_monitor_up);
        } else if (item.getHa() == 4d || item.getHa() == 8d) {
            ivShiDu.setImageResource(R.mipmap.ic_monitor_down);
        } else {
            ivShiDu.setImageResource(R.mipmap.ic_monitor_equal);
        }
    }

}
