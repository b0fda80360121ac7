/*
 * Binds the package rows of one pick record, each showing its sent quantity and an editable picked
 * quantity. Every accepted edit updates the row, then recomputes the parent record's backPickNum
 * as the sum of all rows. It then notifies the activity through a SignNumChangeEvent on the event
 * bus and the parent card through OnNumChangeListener. Editing is allowed only when the parent's
 * status is 21 to 31 inclusive.
 */
package com.pelvatix.tms.app.task.returnhouse.handover;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.common.CommonApp;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.event.SignNumChangeEvent;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.NumberEditText;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReturnHouseHandoverChildAdapter extends BaseQuickAdapter<DetailForBackPickRes.TaskPackageDetail, BaseViewHolder> {

    /**
     * Parent record whose total is rewritten after each edit; it is the same object the activity
     * sums and later submits.
     */
    private DetailForBackPickRes backPickRes;

    public ReturnHouseHandoverChildAdapter(@Nullable List<DetailForBackPickRes.TaskPackageDetail> data, DetailForBackPickRes backPickRes) {
        super(R.layout.item_hous_handover_child, data);
        this.backPickRes = backPickRes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DetailForBackPickRes.TaskPackageDetail item) {
        helper.setText(R.id.txt_containerName, item.getContainerName());
        helper.setText(R.id.txt_sendNum,
                "发货数：" + CommonUtils.formatDoubleScaled(item.getBackSendNum(), 2));
        final ClearEditText pickNum = helper.getView(R.id.edt_pickNum);
        if (backPickRes.getBackStatus() >= 21 && backPickRes.getBackStatus() <= 31) {
            pickNum.setEnabled(true);
        } else {
            pickNum.setEnabled(false);
        }
        // Removes the watcher left from the previous bind before setText, so loading this row's
        // number does not write into an earlier row or rerun the totals.
        if (pickNum.getTag() instanceof TextWatcher) {
            pickNum.removeTextChangedListener((TextWatcher) pickNum.getTag());
        }
        helper.setText(R.id.edt_pickNum, DecimalUtils.formatPrice(item.getBackPickNum()));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When checkNum rejects the text, the last character is deleted. That deletion
                // runs this watcher again with the shorter text, which then takes the normal path,
                // so this call returns. Empty text skips the deletion and falls through.
                if (!NumberEditText.checkNum(s.toString())) {
                    if (s.length() - 1 >= 0) {
                        s.delete(s.length() - 1, s.length());
                        ToastUtils.showLong(CommonApp.application, "小数最多输入两位");
                        return;
                    }
                }
                String pickString = s.toString().trim();
                // An empty field counts as 0, so clearing the text sets the row to 0 instead of
                // failing to parse.
                if (TextUtils.isEmpty(pickString))
                    pickString = "0";
                item.setBackPickNum(new BigDecimal(pickString).doubleValue());
                // Recompute the parent's total from all package rows
                BigDecimal parent = new BigDecimal(0);
                // Sums every row rather than applying a difference, so rows holding 1.5 and 2 give
                // the parent 3.5 whichever one changed.
                for (DetailForBackPickRes.TaskPackageDetail detail : mData) {
                    parent = DecimalUtils.addToAmount(parent, detail.getBackPickNum());
                }
                backPickRes.setBackPickNum(parent.doubleValue());
                // Posted before the card callback: the activity recounts its header, and the
                // parent card then redraws its own total.
                EventBus.getDefault().post(new SignNumChangeEvent());
                if (changeListener != null) changeListener.onNumChanged();
            }
        };
        // Clear a zero value on focus and put "0" back when left empty
        pickNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both setText calls in this listener pass through the watcher, which stores 0
                // either way because empty text counts as 0. The focus listener is simply replaced
                // on each bind, so it needs no tag.
                if (hasFocus) {
                    BigDecimal count = new BigDecimal(pickNum.getText().toString().trim());
                    if (count.compareTo(BigDecimal.ZERO) == 0) {
                        pickNum.setText("");
                    }
                } else {
                    if (TextUtils.isEmpty(pickNum.getText().toString().trim())) {
                        pickNum.setText("0");
                    }
                }
            }
        });
        pickNum.addTextChangedListener(textWatcher);
        pickNum.setTag(textWatcher);
    }

    /**
     * Only one listener is kept, and setting a new one replaces the old. Null is allowed and is
     * skipped after an edit.
     */
    private OnNumChangeListener changeListener;

    public void setOnNumChangeListener(OnNumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnNumChangeListener {
        void onNumChanged();
    }
}
