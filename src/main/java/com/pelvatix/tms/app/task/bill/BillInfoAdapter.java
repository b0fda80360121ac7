/*
 * Binds each delivery-bill record into an item_bill_info row. convert hands off to fillItem, which
 * copies the order number, demand name and location, creator, phone, weight in kilograms and
 * volume in cubic metres into the row. On the first row it also reveals a header showing the
 * record count, taken from the adapter's whole data list.
 */
package com.pelvatix.tms.app.task.bill;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.ListDataByDeliveryNoRes;

import java.util.List;

public class BillInfoAdapter extends BaseQuickAdapter<ListDataByDeliveryNoRes, BaseViewHolder> {

    public BillInfoAdapter(@Nullable List<ListDataByDeliveryNoRes> data) {
        super(R.layout.item_bill_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ListDataByDeliveryNoRes item) {
        fillItem(helper, item);
    }


    /**
     * Only position 0 switches the count header and divider line to visible; other positions hide
     * them. The count text is still written on every row. It is the fixed "共0…"
     * text when getData() returns null; with three records it reads 共3个订单.
     */
    protected void fillItem(BaseViewHolder helper, ListDataByDeliveryNoRes item) {

        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.txt_bill_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.txt_bill_num).setVisibility(View.GONE);
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_bill_num, getData() == null ? "共0个发货单" : "共" + getData().size() + "个订单");
        helper.setText(R.id.txt_orderNo, item.getOrderNo());
        helper.setText(R.id.txt_demandName, item.getDemandName());
        helper.setText(R.id.txt_demandLocation, item.getDemandLocation());
        helper.setText(R.id.txt_orderCreateBy, item.getOrderCreateBy());
        helper.setText(R.id.txt_orderPhone, item.getOrderPhone());
        // Values are joined by string concatenation, so a weight of 12.5 shows as 12.5公斤.
        helper.setText(R.id.txt_weight, item.getWeight() + "公斤");
        helper.setText(R.id.txt_volume, item.getVolume() + "立方");

    }


}
