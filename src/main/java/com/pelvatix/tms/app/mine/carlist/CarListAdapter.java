/*
 * Renders each vehicle record as a row of item_car_list, showing its plate number and carrier
 * company name. convert casts the untyped item to SelectByDriverRes and passes it to bindItem,
 * which writes to the row through the holder.
 */
package com.pelvatix.tms.app.mine.carlist;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.SelectByDriverRes;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter {

    public CarListAdapter(@Nullable List data) {
        super(R.layout.item_car_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        // The adapter is raw-typed, so every item in its data must be a SelectByDriverRes or this
        // cast throws.
        SelectByDriverRes item = (SelectByDriverRes) object;
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, SelectByDriverRes data) {
        holder.setText(R.id.txt_plateNumber, data.getPlateNumber());
        holder.setText(R.id.txt_carrierCompanyName, data.getCarrierCompanyName());
        // Only status 2 restyles the status label with the red background and fills in its text;
        // other statuses clear both, since the row may be recycled.
        if (data.getStatus() == 2) {
            holder.setBackgroundRes(R.id.txt_status, R.drawable.bg_text_conner_red);
            holder.setText(R.id.txt_status, data.getStatusStr());
        } else {
            holder.setBackgroundRes(R.id.txt_status, 0);
            holder.setText(R.id.txt_status, "");
        }
    }
}
