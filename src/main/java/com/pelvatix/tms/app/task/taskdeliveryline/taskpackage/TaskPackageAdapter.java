/*
 * Fills one row per TaskPackageRes with its outbound organisation name and nine counts, each the
 * sum of that field across the item's detail list. The per-detail rows behind these totals are
 * shown by TaskPackageChildAdapter on the detail screen, with the same view ids.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.TaskPackageRes;
import com.pelvatix.tms.util.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

public class TaskPackageAdapter extends BaseQuickAdapter<TaskPackageRes, BaseViewHolder> {

    public TaskPackageAdapter(@Nullable List<TaskPackageRes> data) {
        super(R.layout.item_task_package, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskPackageRes taskPackageRes) {
        fillItem(holder, taskPackageRes);
    }

    protected void fillItem(BaseViewHolder helper, TaskPackageRes item) {
        helper.setText(R.id.txt_houseName, item.getOutboundOrgName());
        // Every total starts at zero, so an item with an empty detail list shows zero in all nine
        // fields; a null detail list would throw in the loop below.
        BigDecimal signNum = new BigDecimal(0);
        BigDecimal pickNum = new BigDecimal(0);
        BigDecimal sendNum = new BigDecimal(0);
        BigDecimal rejectNum = new BigDecimal(0);
        BigDecimal loseNum = new BigDecimal(0);
        BigDecimal backSignNum = new BigDecimal(0);
        BigDecimal backSendNum = new BigDecimal(0);
        BigDecimal backPickNum = new BigDecimal(0);
        BigDecimal backLoseNum = new BigDecimal(0);
        // A single pass adds each detail's nine counts into the matching totals; for example,
        // details with pickNum 1.5 and 2 give a pickNum of 3.5.
        for (TaskPackageRes.TaskPackageMap taskPackageMap : item.getDetailList()) {
            signNum = DecimalUtils.addToAmount(signNum, taskPackageMap.getSignNum());
            pickNum = DecimalUtils.addToAmount(pickNum, taskPackageMap.getPickNum());
            sendNum = DecimalUtils.addToAmount(sendNum, taskPackageMap.getSendNum());
            rejectNum = DecimalUtils.addToAmount(rejectNum, taskPackageMap.getRejectionNum());
            loseNum = DecimalUtils.addToAmount(loseNum, taskPackageMap.getLoseNum());
            backSignNum = DecimalUtils.addToAmount(backSignNum, taskPackageMap.getBackSignNum());
            backSendNum = DecimalUtils.addToAmount(backSendNum, taskPackageMap.getBackSendNum());
            backPickNum = DecimalUtils.addToAmount(backPickNum, taskPackageMap.getBackPickNum());
            backLoseNum = DecimalUtils.addToAmount(backLoseNum, taskPackageMap.getBackLoseNum());
        }

        // toPlainString keeps the text free of exponent notation before it goes to
        // formatDecimalString with 2 as its second argument.
        helper.setText(R.id.txt_pick_num, CommonUtils.formatDecimalString(pickNum.toPlainString(), 2));
        helper.setText(R.id.txt_sign_num, CommonUtils.formatDecimalString(signNum.toPlainString(), 2));
        helper.setText(R.id.txt_send_num, CommonUtils.formatDecimalString(sendNum.toPlainString(), 2));
        helper.setText(R.id.txt_rejection_num, CommonUtils.formatDecimalString(rejectNum.toPlainString(), 2));
        helper.setText(R.id.txt_lose_num, CommonUtils.formatDecimalString(loseNum.toPlainString(), 2));
        // The back totals go to the txt_return_ views, except backLoseNum, which goes to
        // txt_empty_diff_num; rejectionNum fills txt_rejection_num above.
        helper.setText(R.id.txt_return_pick_num, CommonUtils.formatDecimalString(backPickNum.toPlainString(), 2));
        helper.setText(R.id.txt_return_sign_num, CommonUtils.formatDecimalString(backSignNum.toPlainString(), 2));
        helper.setText(R.id.txt_return_send_num, CommonUtils.formatDecimalString(backSendNum.toPlainString(), 2));
        helper.setText(R.id.txt_empty_diff_num, CommonUtils.formatDecimalString(backLoseNum.toPlainString(), 2));
    }
}
