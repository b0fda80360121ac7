/*
 * Renders one schedule entry per row of item_driver_arrange. The row shows the line name and start
 * departure time from the first line detail, the plate number or fixed fallback text, an optional
 * duty driver with a phone number, and the demand names of all line details joined with "、". The
 * duty text view is registered for child clicks, so the screen's item-child listener receives taps
 * on it.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverArrangeAdapter extends BaseQuickAdapter {

    public DriverArrangeAdapter(@Nullable List data) {
        super(R.layout.item_driver_arrange, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        DriverArrangeRes item = (DriverArrangeRes) object;
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, DriverArrangeRes data) {
        // Requires at least one line detail; an empty list throws here.
        holder.setText(R.id.txt_lineName, data.getLineDetailList().get(0).getLineName());
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fallback text
        // instead of a plate.
        holder.setText(R.id.txt_plateNumber, TextUtils.isEmpty(data.getPlateNumber()) ? "车牌：暂未配车" : "车牌：" + data.getPlateNumber());
        holder.setText(R.id.txt_arriveTime, "起始点发车时间：" + data.getLineDetailList().get(0).getArriveTime());
        // 是否显示值班信息
        if (!TextUtils.isEmpty(data.getDutyDriverName())) {
            holder.setVisible(R.id.txt_duty, true);
            holder.setVisible(R.id.txt_duty_name, true);
            String driverMobileStartStrFormat = "（" + data.getDutyDriverMobilePhone() + "）"; // 拼装（电话信息）
            SpannableString spannableString = new SpannableString(data.getDutyDriverName() + driverMobileStartStrFormat);
            // The span skips the name and the one-character opening bracket, then covers just the
            // phone number. For example, with a 2-character name and an 11-digit phone, the
            // 15-character text is colored from index 3 to 14, leaving the closing bracket
            // uncolored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6ca4e2")), data.getDutyDriverName().length() + 1, data.getDutyDriverName().length() + 1 + data.getDutyDriverMobilePhone().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.txt_duty, spannableString);
        } else {
            holder.setGone(R.id.txt_duty, false);
            holder.setGone(R.id.txt_duty_name, false);
        }
        // Collects one demand name per line detail, in list order, before joining them into a
        // single line.
        List<String> lineDetailList = new ArrayList<>();
        for (DriverArrangeRes.LineDetail bean : data.getLineDetailList()) {
            lineDetailList.add(bean.getDemandName());
        }
        holder.setText(R.id.txt_lineDetail, CommonUtils.join(lineDetailList,"、"));
        // Registers the duty view as a child click target, so taps on it go to the adapter's
        // child-click listener rather than to the row click.
        holder.addOnClickListener(R.id.txt_duty);
    }
}
