/*
 * Binds each order detail row of a loading task into the item_loading_detail layout. It fills in
 * the goods name with its description, the barcode, and the goods, sent and signed quantities,
 * each followed by the standard unit.
 */
package com.pelvatix.tms.app.task.loadingdetail;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.LoadingDetailRes;

import java.util.List;

public class LoadingDetailAdapter extends BaseQuickAdapter<LoadingDetailRes.OrderDetail, BaseViewHolder> {
    public LoadingDetailAdapter(@Nullable List<LoadingDetailRes.OrderDetail> data) {
        super(R.layout.item_loading_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadingDetailRes.OrderDetail item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, LoadingDetailRes.OrderDetail item) {
        // When the description is empty, only the name is shown. Otherwise the description follows
        // in parentheses after two spaces, so name Rice with description 10kg gives "Rice
        // (10kg)".
        helper.setText(R.id.txt_goodNameAndDesc, TextUtils.isEmpty(item.getGoodsDesc())?item.getGoodsName():item.getGoodsName()+"  ("+item.getGoodsDesc()+")");
        helper.setText(R.id.txt_deliveryNo, item.getBarcode());
        // The quantities and the unit are joined with no space between them, as in 5 and box
        // giving "5box".
        helper.setText(R.id.txt_goodsNum, item.getGoodsNum()+item.getStandardUnit());
        helper.setText(R.id.txt_sendNum, item.getSendNum()+item.getStandardUnit());
        helper.setText(R.id.txt_signNum, item.getSignNum()+item.getStandardUnit());
    }
}
