/*
 * Shows each OrderListRes as one row of item_order_list. BaseQuickAdapter calls convert for every
 * row, and convert hands the work to bindItem.
 */
package com.pelvatix.tms.app.order.todo;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.OrderListRes;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListRes,BaseViewHolder> {

    public OrderListAdapter( @Nullable List<OrderListRes> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListRes item) {
        // Delegates to bindItem, so a subclass can change how a row is filled by overriding that
        // one protected method.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, OrderListRes model) {
        helper.setText(R.id.txt_orderNo, model.getOrderNo());
        helper.setText(R.id.txt_demandName, model.getDemandName());
        helper.setText(R.id.txt_demandLocation, model.getDemandLocation());
        helper.setText(R.id.txt_orderCreateBy, model.getOrderCreateBy());
        helper.setText(R.id.txt_orderPhone, model.getOrderPhone());
        // Weight and volume are rendered as text with a unit suffix appended, so a weight of 12.5
        // shows as "12.5公斤" and a volume of 3 as "3立方".
        helper.setText(R.id.txt_weight, model.getWeight() + "公斤");
        helper.setText(R.id.txt_volume, model.getVolume() + "立方");
        helper.setText(R.id.txt_status, model.getStatusStr());
    }
}
