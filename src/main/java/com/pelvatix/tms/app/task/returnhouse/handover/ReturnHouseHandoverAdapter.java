/*
 * Binds each pick record as a card with its demand name, a returned-quantity total, a nested list
 * of package rows and an editable remark. The nested child adapter writes quantity edits into the
 * record, and its callback refreshes the total shown on this card. Remark edits are written back
 * through a watcher kept in the field's tag.
 */
package com.pelvatix.tms.app.task.returnhouse.handover;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.widget.ClearEditText;

import java.util.List;

public class ReturnHouseHandoverAdapter extends BaseQuickAdapter<DetailForBackPickRes, BaseViewHolder> {

    public ReturnHouseHandoverAdapter(@Nullable List<DetailForBackPickRes> data) {
        super(R.layout.item_return_house_sign, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DetailForBackPickRes item) {
        helper.setText(R.id.txt_outboundOrgName, item.getDemandName());
        helper.setText(R.id.txt_signNumAll, DecimalUtils.formatPrice(item.getBackPickNum()));
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh child adapter is built on every bind, so its listener always captures the record
        // currently bound to this holder.
        ReturnHouseHandoverChildAdapter adapter = new ReturnHouseHandoverChildAdapter(item.getTaskPackageDetailList(), item);
        rvList.setAdapter(adapter);
        adapter.setOnNumChangeListener(new ReturnHouseHandoverChildAdapter.OnNumChangeListener() {
            @Override
            public void onNumChanged() {
                helper.setText(R.id.txt_signNumAll, DecimalUtils.formatPrice(item.getBackPickNum()));
            }
        });
        final ClearEditText remark = helper.getView(R.id.edt_remark);
        // The remark is editable only for statuses 21 to 31 inclusive, the same range used for
        // quantities and for submission.
        if (item.getBackStatus() >= 21 && item.getBackStatus() <= 31) {
            remark.setEnabled(true);
        } else {
            remark.setEnabled(false);
        }
        // Drop the watcher left over from a recycled view before setting the text
        if (remark.getTag() instanceof TextWatcher) {
            // Without this, the setText below would fire the old watcher and copy this record's
            // remark into the previously bound record, and watchers would pile up on the field.
            remark.removeTextChangedListener((TextWatcher) remark.getTag());
        }
        helper.setText(R.id.edt_remark, item.getPickRemark());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so "  late " is kept as "late" while the field still shows the
                // spaces.
                item.setPickRemark(s.toString().trim());
            }
        };
        remark.addTextChangedListener(textWatcher);
        // The tag holds the current watcher so the next bind of this view can remove it.
        remark.setTag(textWatcher);
    }
}
