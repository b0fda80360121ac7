/*
 * Lists the package details of one return entry in item_demand_package, showing each container's
 * name beside its return pick count.
 */
package com.pelvatix.tms.app.task.returnhouse.confirm;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.List;

public class ReturnComfirmChildAdapter extends BaseQuickAdapter<DetailForBackPickRes.TaskPackageDetail, BaseViewHolder> {
    public ReturnComfirmChildAdapter(@Nullable List<DetailForBackPickRes.TaskPackageDetail> data) {
        super(R.layout.item_demand_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailForBackPickRes.TaskPackageDetail item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DetailForBackPickRes.TaskPackageDetail item) {
        helper.setText(R.id.txt_containerName, item.getContainerName());
        // The count is put into edt_pickNum after CommonUtils.formatDoubleScaled formats it with a
        // scale of 2.
        helper.setText(R.id.edt_pickNum, CommonUtils.formatDoubleScaled(item.getBackPickNum(),2));
    }
}
