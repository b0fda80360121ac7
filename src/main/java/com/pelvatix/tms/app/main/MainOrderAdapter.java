/*
 * Renders each transport task as a list card and chooses which action buttons appear from the
 * task's status. Child-click ids for the card body and both buttons are registered once, when each
 * holder is created. BaseQuickAdapter reports those clicks to the listener MainFragment installs,
 * and convert hands every row to bindItem.
 */
package com.pelvatix.tms.app.main;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;

public class MainOrderAdapter extends BaseQuickAdapter<SelectByDriverIdRes, BaseViewHolder> {

    MainOrderAdapter() {
        // item_main_order must contain every id used in bindItem and onCreateDefViewHolder.
        super(R.layout.item_main_order);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder defViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // These ids match the cases in MainFragment's onItemChildClick; any other child of the
        // card produces no child-click callback.
        defViewHolder
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.txt_complete)
                .addOnClickListener(R.id.txt_start);
        return defViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectByDriverIdRes item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SelectByDriverIdRes item) {
        // setGone with true shows a view and with false removes it, so the platform line
        // disappears when the name is empty or null. The order count shows orderNum plus
        // backOrderNum. The demand column shows demandNum only in mode "1" and otherwise shows
        // orderNum. Create and arrange times are parsed from their compact form and shown as
        // yyyy-MM-dd, two spaces, then HH:mm.
        helper.setText(R.id.txt_lineName, item.getLineName())
                .setText(R.id.txt_deliveryNo, "运输任务号：" + item.getDeliveryNo())
                .setText(R.id.txt_platformName, "发货平台：" + item.getPlatformName())
                .setGone(R.id.txt_platformName, !TextUtils.isEmpty(item.getPlatformName()))
                .setText(R.id.txt_status, item.getPickFlag() + " " + item.getStatusStr())
                .setText(R.id.txt_orderNum, String.valueOf(item.getOrderNum()+item.getBackOrderNum()))
                .setText(R.id.txt_demand_num, TextUtils.equals(SessionManager.getTransactionTaskMode(), "1") ? item.getDemandNum() : String.valueOf(item.getOrderNum()))
                .setText(R.id.txt_mileage, CommonUtils.formatDecimalString(item.getMileage(), 2) + "km")
                .setText(R.id.txt_plateNumber, item.getPlateNumber())
                .setText(R.id.txt_weight, CommonUtils.formatDoubleScaled(item.getWeight(), 2) + "kg(" + item.getLoadingRate0() + "%)")
                .setText(R.id.txt_volume, CommonUtils.formatDoubleScaled(item.getVolume(), 2) + "m³(" + item.getLoadingRate1() + "%)")
                .setText(R.id.txt_sendTime, DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getCreateTime()), "yyyy-MM-dd  HH:mm"))
                .setText(R.id.txt_arrangeDate, DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getArrangeDate()), "yyyy-MM-dd  HH:mm"))
        ;
        // Status 11 or lower shows start and hides complete, and exactly 21 reverses them.
        if (item.getStatus() <= 11) {
            helper.setVisible(R.id.line, true)
                    .setGone(R.id.txt_complete, false)
                    .setVisible(R.id.txt_start, true);
        }
        else if (item.getStatus() == 21) {
            helper.setVisible(R.id.line, true)
                    .setVisible(R.id.txt_complete, true)
                    .setGone(R.id.txt_start, false);
        }
        else if (item.getStatus() >= 41) {
            // Status 41 or higher removes the divider and both buttons, so the card shows no
            // actions.
            helper.setGone(R.id.line, false)
                    .setGone(R.id.txt_complete, false)
                    .setGone(R.id.txt_start, false);
        }
    }
}
