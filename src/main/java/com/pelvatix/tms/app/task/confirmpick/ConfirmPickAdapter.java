/*
 * Renders one row per demand package: its name, its total pick quantity to two decimals, and a
 * nested list of its detail lines through DemandPackageAdapter. The row also has a confirm button
 * whose taps reach the activity's item child click listener. A status of "11" decides which of two
 * buttons the row shows.
 */
package com.pelvatix.tms.app.task.confirmpick;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.List;

public class ConfirmPickAdapter extends BaseQuickAdapter<SelectDemandPackageRes, BaseViewHolder> {

    public ConfirmPickAdapter(@Nullable List<SelectDemandPackageRes> data) {
        super(R.layout.item_comfirm_pick, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectDemandPackageRes item) {
         holder.setText(R.id.txt_demandName,item.getDemandName());
         holder.setText(R.id.txt_pickNum, CommonUtils.formatDoubleScaled(item.getPickTotalNum(),2));
         // A new layout manager and DemandPackageAdapter are set on every bind, so a recycled row
         // never keeps the previous package's lines.
         RecyclerView recyclerView = holder.getView(R.id.rv_list);
         recyclerView.setFocusableInTouchMode(false);
         recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
         recyclerView.setAdapter(new DemandPackageAdapter(item.getTaskPackageDetailList()));
         // Registers btn_confirmPick with the adapter so a tap is reported to
         // setOnItemChildClickListener, where the activity checks the view id.
         holder.addOnClickListener(R.id.btn_confirmPick);
         // The two branches mirror each other, so for any status exactly one of btn_confirmPick
         // and btn_confirmPick_end is visible.
         if(TextUtils.equals(item.getStatus(),"11")){
             holder.setGone(R.id.btn_confirmPick,true);
             holder.setGone(R.id.btn_confirmPick_end,false);
         }else{
             holder.setGone(R.id.btn_confirmPick,false);
             holder.setGone(R.id.btn_confirmPick_end,true);
         }
    }


}
