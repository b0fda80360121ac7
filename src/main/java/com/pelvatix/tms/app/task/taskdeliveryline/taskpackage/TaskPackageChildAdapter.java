/*
 * Fills one row per detail entry of a TaskPackageRes with the container name and that entry's own
 * nine counts, unsummed. It uses the same view ids and formatting as TaskPackageAdapter, so a
 * detail row lines up with the totals it feeds into.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.TaskPackageRes;
import com.pelvatix.tms.util.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

public class TaskPackageChildAdapter extends BaseQuickAdapter<TaskPackageRes.TaskPackageMap, BaseViewHolder> {

    public TaskPackageChildAdapter(@Nullable List<TaskPackageRes.TaskPackageMap> data) {
        super(R.layout.item_task_package_child, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskPackageRes.TaskPackageMap taskPackageMap) {
        fillItem(baseViewHolder, taskPackageMap);
    }

    protected void fillItem(BaseViewHolder helper, TaskPackageRes.TaskPackageMap item) {
        helper.setText(R.id.txt_houseName, item.getContainerName());
        // Each count goes straight to the BigDecimal constructor with no default, unlike the
        // zero-seeded sums in TaskPackageAdapter, so a value the constructor cannot accept makes
        // binding this row throw.
        BigDecimal signNum = new BigDecimal(item.getSignNum());
        BigDecimal pickNum = new BigDecimal(item.getPickNum());
        BigDecimal sendNum = new BigDecimal(item.getSendNum());
        BigDecimal rejectNum = new BigDecimal(item.getRejectionNum());
        BigDecimal loseNum = new BigDecimal(item.getLoseNum());
        BigDecimal backSignNum = new BigDecimal(item.getBackSignNum());
        BigDecimal backSendNum = new BigDecimal(item.getBackSendNum());
        BigDecimal backPickNum = new BigDecimal(item.getBackPickNum());
        BigDecimal backLoseNum = new BigDecimal(item.getBackLoseNum());

        // Converting through toPlainString means a count held as 1E+3 reaches formatDecimalString
        // as "1000", not in exponent form.
        helper.setText(R.id.txt_pick_num, CommonUtils.formatDecimalString(pickNum.toPlainString(), 2));
        helper.setText(R.id.txt_sign_num, CommonUtils.formatDecimalString(signNum.toPlainString(), 2));
        helper.setText(R.id.txt_send_num, CommonUtils.formatDecimalString(sendNum.toPlainString(), 2));
        helper.setText(R.id.txt_rejection_num, CommonUtils.formatDecimalString(rejectNum.toPlainString(), 2));
        helper.setText(R.id.txt_lose_num, CommonUtils.formatDecimalString(loseNum.toPlainString(), 2));
        helper.setText(R.id.txt_return_pick_num, CommonUtils.formatDecimalString(backPickNum.toPlainString(), 2));
        helper.setText(R.id.txt_return_sign_num, CommonUtils.formatDecimalString(backSignNum.toPlainString(), 2));
        helper.setText(R.id.txt_return_send_num, CommonUtils.formatDecimalString(backSendNum.toPlainString(), 2));
        // backLoseNum again lands in txt_empty_diff_num, matching the layout of the parent row.
        helper.setText(R.id.txt_empty_diff_num, CommonUtils.formatDecimalString(backLoseNum.toPlainString(), 2));
    }

}
