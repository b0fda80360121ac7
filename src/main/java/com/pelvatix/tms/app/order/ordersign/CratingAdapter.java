/*
 * Shows crating rows for order signing. Each row lists the name and code plus the sent and signed
 * amounts. When those amounts differ, it also shows a difference panel with the reject reason.
 * Binding writes the difference back into the item as its lose number.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.util.DecimalUtils;

public class CratingAdapter extends BaseQuickAdapter<CratingInfoBean, BaseViewHolder> {

    private boolean readOnly;

    CratingAdapter() {
        super(R.layout.item_order_sign_crating);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        // readOnly is read only when a holder is created, so only holders made while it is false
        // pass sign-number taps to the child click handler. The reject reason is always clickable.
        if (!readOnly) {
            helper.addOnClickListener(R.id.txt_signNum);
        }
        helper.addOnClickListener(R.id.txt_rejectReason);
        return helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, CratingInfoBean item) {
        bindCrating(helper, item);
    }

    protected void bindCrating(BaseViewHolder helper, CratingInfoBean item) {
        // The sign number shows as selected while the item's handover status equals
        // STATUS_NOT_YET.
        helper.setText(R.id.txt_cratingName, item.getCratingName() + "  " + item.getCratingCode())
                .setText(R.id.txt_sendNum, "发货量：" + CommonUtils.formatDouble(item.getSendNum()))
                .setText(R.id.txt_signNum, CommonUtils.formatDouble(item.getSignNum()))
                .getView(R.id.txt_signNum)
                .setSelected(item.getHandoverStatus().equals(CratingInfoBean.STATUS_NOT_YET));
        // The comparison is exact. Send 10 and sign 8 give a difference of 2, which is shown and
        // stored as the lose number; equal amounts hide the panel.
        if (Double.compare(item.getSignNum(), item.getSendNum()) != 0) {
            double diffNum = DecimalUtils.subtractAmount(item.getSendNum(), item.getSignNum());
            item.setLoseNum(diffNum);
            helper.setText(R.id.txt_diffNum, CommonUtils.formatDouble(diffNum));
            helper.setGone(R.id.lLayout_diff, true);
            helper.setText(R.id.txt_rejectReason, TextUtils.isEmpty(item.getRejectReasonStr()) ? "无" :
                    item.getRejectReasonStr());
        } else {
            helper.setGone(R.id.lLayout_diff, false);
        }
    }
}
