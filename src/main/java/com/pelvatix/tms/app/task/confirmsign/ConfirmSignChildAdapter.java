/*
 * Binds the container details of one package: name, sent and picked counts with scale 2, and a
 * rejection/difference line. It holds the parent package only so the package status can decide
 * whether a detail's sign area is clickable. That clickability drives the child click listener set
 * in ConfirmSignAdapter.
 */
package com.pelvatix.tms.app.task.confirmsign;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;

import java.util.List;

public class ConfirmSignChildAdapter extends BaseQuickAdapter<DemandPackageDetailRes.TaskPackageDetail, BaseViewHolder> {

    /**
     * The parent package; only its status is read.
     */
    private DemandPackageDetailRes demand;

    public ConfirmSignChildAdapter(@Nullable List<DemandPackageDetailRes.TaskPackageDetail> data, DemandPackageDetailRes demand) {
        super(R.layout.item_demand_package_sign, data);
        this.demand = demand;
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandPackageDetailRes.TaskPackageDetail item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, DemandPackageDetailRes.TaskPackageDetail detail) {
        helper.setText(R.id.txt_containerName, detail.getContainerName());
        helper.setText(R.id.txt_sendNum, CommonUtils.formatDoubleScaled(detail.getSendNum(), 2));
        helper.setText(R.id.txt_pickNum, CommonUtils.formatDoubleScaled(detail.getPickNum(), 2));

        //状态在 21~31 范围内时才可点击签收
        if (demand.getStatus() >= 21 && demand.getStatus() <= 31) {
            helper.addOnClickListener(R.id.lLayout_sign);
        }

        double refuse = detail.getRejectionNum();
        double error = detail.getLoseNum();
        // The line is hidden only when both values are exactly zero. For example, rejection 0 with
        // loss 1.5 still shows it. setGone(id, false) hides the view and true shows it.
        if (refuse == 0 && error == 0) {
            helper.setGone(R.id.txt_defference, false);
            helper.setText(R.id.txt_defference, "");
        } else {
            helper.setGone(R.id.txt_defference, true);
            helper.setText(R.id.txt_defference, "拒收：" + CommonUtils.formatDoubleScaled(refuse, 2) + "    差异：" + CommonUtils.formatDoubleScaled(error, 2));
        }
    }
}
