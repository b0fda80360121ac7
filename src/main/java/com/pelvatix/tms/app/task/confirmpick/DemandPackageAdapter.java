/*
 * Lists the detail lines of one demand package inside a ConfirmPickAdapter row, showing each
 * line's container name and pick quantity. The quantity goes through Double.valueOf before
 * CommonUtils.formatDoubleScaled formats it to two places, so it must be present and numeric.
 */
package com.pelvatix.tms.app.task.confirmpick;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.List;

public class DemandPackageAdapter extends BaseQuickAdapter<SelectDemandPackageRes.TaskPackageDetailList, BaseViewHolder> {
    public DemandPackageAdapter(@Nullable List<SelectDemandPackageRes.TaskPackageDetailList> data) {
        super(R.layout.item_demand_package, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectDemandPackageRes.TaskPackageDetailList item) {
        holder.setText(R.id.txt_containerName, item.getContainerName());
        holder.setText(R.id.edt_pickNum,CommonUtils.formatDoubleScaled(Double.valueOf(item.getPickNum()),2));
    }

}
