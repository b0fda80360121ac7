/*
 * Renders rows that are either duty entries or scheduling entries, chosen by getType. Type 1 shows
 * llayout_zhiban with just the arrangement date. Any other type shows llayout_paiban with the same
 * line, plate, duty and demand fields as DriverArrangeAdapter, plus the date. In both cases the
 * date comes from getArrangeDate, is parsed by DateUtils.parseDateCompact, and is shown as the
 * weekday name, two spaces, then the date in yyyy.MM.dd form.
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
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverArrangeAllAdapter extends BaseQuickAdapter {

    public DriverArrangeAllAdapter(@Nullable List data) {
        super(R.layout.item_driver_arrange_all, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        DriverArrangeRes item = (DriverArrangeRes) object;
        bindItem(holder, item);
    }


    protected void bindItem(BaseViewHolder holder, DriverArrangeRes data) {
        // Each branch shows its own layout and hides the other, so a recycled row never keeps the
        // other type's content visible.
        if (data.getType() == 1) { // 值班
            holder.setGone(R.id.llayout_zhiban, true);
            holder.setGone(R.id.llayout_paiban, false);
            String arrangeDateDetail = data.getArrangeDate(); // 值班时间
            Date arrangeDate = DateUtils.parseDateCompact(arrangeDateDetail);
            // The pattern yyyy.MM.dd pads month and day to two digits, so single-digit days still
            // show as two characters.
            holder.setText(R.id.txt_arrangeDate, DateUtils.getWeekdayName(arrangeDate)
                    + "  " + DateUtils.formatDateDefault(arrangeDate, "yyyy.MM.dd"));
        } else { // 排班
            holder.setGone(R.id.llayout_paiban, true);
            holder.setGone(R.id.llayout_zhiban, false);
            // A scheduling row must carry at least one line detail; an empty list throws here.
            holder.setText(R.id.txt_lineName, data.getLineDetailList().get(0).getLineName());
            // Null or empty plate numbers both fall back to the fixed unassigned text.
            holder.setText(R.id.txt_plateNumber, TextUtils.isEmpty(data.getPlateNumber()) ? "车牌：暂未配车" : "车牌：" + data.getPlateNumber());
            holder.setText(R.id.txt_arriveTime, "起始点发车时间：" + data.getLineDetailList().get(0).getArriveTime());
            // 是否显示值班信息
            if (!TextUtils.isEmpty(data.getDutyDriverName())) {
                holder.setVisible(R.id.txt_duty, true);
                holder.setVisible(R.id.txt_duty_name, true);
                String driverMobileStartStrFormat = "（" + data.getDutyDriverMobilePhone() + "）"; // 拼装（电话信息）
                SpannableString spannableString = new SpannableString(data.getDutyDriverName() + driverMobileStartStrFormat);
                // Offsets start after the name plus the one-character opening bracket and end
                // after the phone digits. For example, a 3-character name with an 11-digit phone
                // colors indices 4 to 15 of the 16-character text.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6ca4e2")), data.getDutyDriverName().length() + 1, data.getDutyDriverName().length() + 1 + data.getDutyDriverMobilePhone().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.txt_duty, spannableString);
            } else {
                holder.setGone(R.id.txt_duty, false);
                holder.setGone(R.id.txt_duty_name, false);
            }
            // Demand names are gathered in line-detail order and joined with "、" into one label.
            List<String> lineDetailList = new ArrayList<>();
            for (DriverArrangeRes.LineDetail bean : data.getLineDetailList()) {
                lineDetailList.add(bean.getDemandName());
            }
            holder.setText(R.id.txt_lineDetail, CommonUtils.join(lineDetailList,"、"));
            // Only scheduling rows register the duty view for child clicks; duty rows never do.
            holder.addOnClickListener(R.id.txt_duty);
            // Same parsing and formatting as the duty branch, but the result goes to txt_date in
            // the scheduling layout.
            String arrangeDateDetail = data.getArrangeDate();
            Date arrangeDate = DateUtils.parseDateCompact(arrangeDateDetail);
            holder.setText(R.id.txt_date, DateUtils.getWeekdayName(arrangeDate)
                    + "  " + DateUtils.formatDateDefault(arrangeDate, "yyyy.MM.dd"));
        }
    }
}
