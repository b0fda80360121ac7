/*
 * Renders each return entry in item_return_house_confirm. It shows the outbound organisation name,
 * the return pick count formatted by DecimalUtils.formatPrice, a nested list of the entry's
 * package details, and one of two buttons chosen by the entry's status. Clicks on btn_confirmPick
 * are reported through the adapter's child-click listener.
 */
package com.pelvatix.tms.app.task.returnhouse.confirm;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DetailForBackPickRes;

import java.util.List;

public class ReturnHouseConfirmAdapter extends BaseQuickAdapter<DetailForBackPickRes, BaseViewHolder> {
    public ReturnHouseConfirmAdapter(@Nullable List<DetailForBackPickRes> data) {
        super(R.layout.item_return_house_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailForBackPickRes item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DetailForBackPickRes item) {
        helper.setText(R.id.txt_demandName, item.getOutboundOrgName());
        helper.setText(R.id.txt_pickNum, DecimalUtils.formatPrice(item.getBackPickNum()));
        RecyclerView mRvList = helper.getView(R.id.rv_list);
        // A new layout manager and child adapter are attached on each bind, because a recycled
        // holder still carries the previous entry's nested list.
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setFocusableInTouchMode(false);
        mRvList.setAdapter(new ReturnComfirmChildAdapter(item.getTaskPackageDetailList()));

        // The click is registered on every bind, but it can only fire while the confirm button is
        // visible.
        helper.addOnClickListener(R.id.btn_confirmPick);
        // Status 11 shows the finished button instead of the confirm button
        if(item.getBackStatus()==11){
            helper.setGone(R.id.btn_confirmPick,true);
            helper.setGone(R.id.btn_confirmPick_end,false);
        }else{
            helper.setGone(R.id.btn_confirmPick,false);
            helper.setGone(R.id.btn_confirmPick_end,true);
        }
    }
}
