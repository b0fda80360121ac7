/*
 * Renders each order line as a row showing name, description and barcode. For lines marked as
 * having differences, it also shows the rejection, loss and damage counts. The data list is passed
 * straight to the base adapter, which keeps it as its data.
 */
package com.pelvatix.tms.app.order.checkindifference;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.SelectDifferenceRes;

import java.util.List;

public class CheckinDifferenceAdapter extends BaseQuickAdapter<SelectDifferenceRes.OrderDetail, BaseViewHolder> {


    public CheckinDifferenceAdapter(@Nullable List<SelectDifferenceRes.OrderDetail> data) {
        super(R.layout.item_checkin_difference, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDifferenceRes.OrderDetail item) {
        convertDetail(helper, item);
    }

    /**
     * convert delegates to this method, so subclasses can override the row rendering in one place.
     */
    protected void convertDetail(BaseViewHolder helper, SelectDifferenceRes.OrderDetail item) {
        helper.setText(R.id.txt_goodNameAndDesc, item.getGoodsName() + "  (" + item.getGoodsDesc() + ")");
        helper.setText(R.id.txt_deliveryNo,item.getBarcode());
        // 1: 无差异, 2: 有差异
        if (item.getUnusual() == 1) {

            // setGone with false hides the difference block entirely.
            helper.setGone(R.id.rLayout_difference, false);
        } else if (item.getUnusual() == 2) {
            // Shows the difference block and fills each count, formatted to two-decimal text by
            // DecimalUtils.formatPrice.
            helper.setVisible(R.id.rLayout_difference, true);

            helper.setText(R.id.txt_rejectionNum, DecimalUtils.formatPrice(Double.valueOf(item.getRejectionNum())));
            helper.setText(R.id.txt_loseNum, DecimalUtils.formatPrice(Double.valueOf(item.getLoseNum())));
            helper.setText(R.id.txt_damageNum, DecimalUtils.formatPrice(Double.valueOf(item.getDamageNum())));

        }
    }
}
