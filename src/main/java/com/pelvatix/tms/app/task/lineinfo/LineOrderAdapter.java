/*
 * Shows each order number of a route stop in a list row through bindOrder. The constructor is
 * protected and passes layout id 0 to the base adapter.
 */
package com.pelvatix.tms.app.task.lineinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.LineInfoRes;

public class LineOrderAdapter extends BaseQuickAdapter<LineInfoRes.OrderMasterNo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, LineInfoRes.OrderMasterNo item) {

        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, LineInfoRes.OrderMasterNo item) {
        helper.setText(R.id.orderNo, item.getOrderNo());
    }

    protected LineOrderAdapter() {
        super(0);
    }
}
