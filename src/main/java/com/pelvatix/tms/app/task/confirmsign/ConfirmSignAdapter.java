/*
 * Binds one row per package: outbound org name, pick total, remark, and a nested list of container
 * details drawn by ConfirmSignChildAdapter. A tap on a detail's sign area is forwarded through
 * OnSignClickListener with the child adapter and position, so the activity can open the sign popup
 * and later refresh that child row. The remark box writes each edit back into the package object,
 * which is the same object later submitted.
 */
package com.pelvatix.tms.app.task.confirmsign;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;
import com.pelvatix.tms.widget.ClearEditText;

import java.util.List;

public class ConfirmSignAdapter extends BaseQuickAdapter<DemandPackageDetailRes, BaseViewHolder> {

    /**
     * Until the activity sets this listener, sign taps are ignored.
     */
    private OnSignClickListener signClickListener;

    public ConfirmSignAdapter(@Nullable List<DemandPackageDetailRes> data) {
        super(R.layout.item_comfirm_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandPackageDetailRes item) {
        bindPackage(helper, item);
    }

    protected void bindPackage(BaseViewHolder helper, DemandPackageDetailRes item) {
        helper.setText(R.id.txt_outboundOrgName, item.getOutboundOrgName());
        // Shows the pickTotalNum computed by the activity at bind time. A later recalculation
        // appears only after this row is rebound.
        helper.setText(R.id.txt_signNumAll, DecimalUtils.formatPrice(item.getPickTotalNum()));
        //子列表
        RecyclerView rvList = helper.getView(R.id.rv_list);
        // A new layout manager and child adapter are created on every bind, including for recycled
        // rows.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        ConfirmSignChildAdapter childAdapter = new ConfirmSignChildAdapter(
                item.getTaskPackageDetailList(), item
        );
        rvList.setAdapter(childAdapter);
        // Fires only for views the child adapter registered with addOnClickListener, which it does
        // only for signable statuses.
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lLayout_sign) {
                    if (ConfirmSignAdapter.this.signClickListener != null) {
                        DemandPackageDetailRes.TaskPackageDetail children
                                = (DemandPackageDetailRes.TaskPackageDetail) adapter.getData().get(position);
                        signClickListener.signClick(children, item.getDemandName(), adapter, position);
                    }
                }
            }
        });

        // Rows are recycled, so the previous binding's watcher is kept in the view tag and removed
        // here. Without this, typing would also write into a package bound earlier to this view.
        final ClearEditText edtRemake = helper.getView(R.id.edt_remark);
        if (edtRemake.getTag() instanceof TextWatcher) {
            edtRemake.removeTextChangedListener((TextWatcher) edtRemake.getTag());
        }

        //状态在 21~31 范围内时备注可编辑，否则不可编辑
        if (item.getStatus() >= 21 && item.getStatus() <= 31) {
            edtRemake.setEnabled(true);
        } else {
            edtRemake.setEnabled(false);
        }

        // The stored remark is set before the new watcher is attached, so loading it does not
        // trigger a write-back.
        helper.setText(R.id.edt_remark, item.getPickRemark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The remark is stored trimmed. For example, " ok " is saved as "ok".
                item.setPickRemark(editable.toString().trim());
            }
        };
        edtRemake.addTextChangedListener(watcher);
        // The tag lets the next bind of this view remove exactly this watcher.
        edtRemake.setTag(watcher);
    }

    public void setOnSignClickListener(OnSignClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    /**
     * Implemented by the activity. The adapter and position identify the child row to refresh when
     * the popup closes.
     */
    public interface OnSignClickListener {

        void signClick(DemandPackageDetailRes.TaskPackageDetail packageDetail, String demandName, BaseQuickAdapter adapter, int position);
    }
}
