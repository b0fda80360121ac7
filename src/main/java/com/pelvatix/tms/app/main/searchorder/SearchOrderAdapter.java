/*
 * Shows each search result as one item_bill_info row, filling in its text views from the record's
 * fields.
 */
package com.pelvatix.tms.app.main.searchorder;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.SearchOrderRes;

import java.util.List;

public class SearchOrderAdapter extends BaseQuickAdapter<SearchOrderRes, BaseViewHolder> {
    public SearchOrderAdapter(@Nullable List<SearchOrderRes> data) {
        super(R.layout.item_bill_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOrderRes item) {
        // Every row repeats the count of rows now in the adapter, so it grows as pages are
        // appended. For example, with 12 rows loaded, each row shows 12. Null data shows a zero
        // count with a different label.
        helper.setText(R.id.txt_bill_num, getData() == null ? "共0个发货单" : "共" + getData().size() + "个订单");
        helper.setText(R.id.txt_orderNo, item.getOrderNo());
        helper.setText(R.id.txt_demandName, item.getDemandName());
        helper.setText(R.id.txt_demandLocation, item.getDemandLocation());
        helper.setText(R.id.txt_orderCreateBy, item.getOrderCreateBy());
        helper.setText(R.id.txt_orderPhone, item.getOrderPhone());
        helper.setText(R.id.txt_weight, item.getWeight() + "公斤");
        helper.setText(R.id.txt_volume, item.getVolume() + "立方");
    }
}
