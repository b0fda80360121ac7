/*
 * Feeds a mixed signing list with three row kinds chosen by item type: 0 for crating rows, 1 for
 * order headers and 2 for goods rows, each with its own layout. Child clicks are registered per
 * kind when a holder is created. Binding casts each item to its wrapper by the holder's view type.
 * Crating and goods binding also store the computed difference on the item as its lose number, so
 * the amounts a caller reads back depend on those rows having been bound.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;
import com.pelvatix.tms.module.response.ordersign.TaskOrderBean;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PreferenceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read once when the adapter is built, and true when nothing is stored. It decides whether
     * goods rows can show the buy-in button.
     */
    private final boolean allowSupply = PreferenceUtils.get("TMS_ALLOW_SUPPLY", true);

    private boolean readOnly;

    public OrderAdapter(boolean readOnly) {
        super(new ArrayList<MultiItemEntity>());
        this.readOnly = readOnly;
        addItemType(0, R.layout.item_order_sign_crating);
        addItemType(1, R.layout.item_order_sign);
        addItemType(2, R.layout.item_order_sign_shop_child);
    }

    /**
     * Sets the flag before replacing the data. The flag is read only when a holder is created, so
     * holders that already exist keep the listeners they got.
     */
    public void updateData(@Nullable List<MultiItemEntity> data, boolean readOnly) {
        this.readOnly = readOnly;
        super.setNewData(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        // Order rows always expose refuse, confirm, remark and pay taps. Goods and crating rows
        // expose the sign number only when not read-only.
        switch (viewType) {
            case 1:
                helper.addOnClickListener(R.id.txt_refuse)
                        .addOnClickListener(R.id.txt_confirm)
                        .addOnClickListener(R.id.txt_remark)
                        .addOnClickListener(R.id.txt_payMoney);
                break;
            case 2:
                helper.addOnClickListener(R.id.txt_buyin)
                        .addOnClickListener(R.id.txt_rejectReason);
                if (!readOnly) {
                    helper.addOnClickListener(R.id.txt_signNum);
                }

                break;
            case 0:
                helper.addOnClickListener(R.id.txt_rejectReason);
                if (!readOnly) {
                    helper.addOnClickListener(R.id.txt_signNum);
                }
                break;
        }
        return helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // The switch uses the holder's view type, so each item must be the wrapper class that
        // matches its type, or the cast fails.
        switch (helper.getItemViewType()) {
            case 1:
                bindOrder(helper, ((TaskOrderItem) item).getTaskOrder());
                break;
            case 2:
                bindGoods(helper, ((GoodsItem) item).getGoods());
                break;
            case 0:
                bindCrating(helper, ((CratingInfoItem) item).getCratingInfo());
                break;
            default:
                break;
        }
    }

    private void bindCrating(BaseViewHolder helper, CratingInfoBean item) {
        helper.setText(R.id.txt_cratingName, item.getCratingName() + "  " + item.getCratingCode())
                .setText(R.id.txt_sendNum, "发货量：" + CommonUtils.formatDouble(item.getSendNum()))
                .setText(R.id.txt_signNum, CommonUtils.formatDouble(item.getSignNum()))
                .getView(R.id.txt_signNum)
                .setSelected(item.getHandoverStatus().equals(CratingInfoBean.STATUS_NOT_YET));
        // Same rule as the crating adapter: send 10 and sign 8 show 2 and store it as the lose
        // number.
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

    private void bindOrder(BaseViewHolder helper, TaskOrderBean item) {
        // setGone with true shows a view and with false hides it. All four toggled views are
        // hidden first because holders are reused, so a row bound earlier cannot leave buttons
        // showing.
        helper.setText(R.id.txt_orderNo, item.getOrderNo())
                .setText(R.id.txt_money, "应收货款：¥" + CommonUtils.formatDouble(item.getShouldReceiveMoney()))
                .setText(R.id.txt_remark, "备注：" + item.getRemark())
                .setGone(R.id.txt_remark, !TextUtils.isEmpty(item.getRemark()))
                .setGone(R.id.txt_confirm, false)
                .setGone(R.id.txt_refuse, false)
                .setGone(R.id.txt_status, false)
                .setGone(R.id.txt_payMoney, false);
        // Status 31 shows confirm and refuse. Status 51 shows the status text, and also the pay
        // button when receive status is 2 and the collection preference allows it (true when not
        // stored). Any other status leaves all four hidden.
        if (item.getStatus() == 31) {
            helper.setGone(R.id.txt_confirm, true);
            helper.setGone(R.id.txt_refuse, true);
        } else if (item.getStatus() == 51) {
            helper.setGone(R.id.txt_status, true);
            helper.setText(R.id.txt_status, item.getStatusStr());
            if (item.getReceiveStatus() == 2) {
                helper.setGone(R.id.txt_payMoney, PreferenceUtils.get("TMS_ALLOW_COLLECTION", true));
            }
        }
    }

    private void bindGoods(BaseViewHolder helper, Goods item) {
        // The buy-in button is made invisible, keeping its space, unless the bill category is 0
        // and supply is allowed. The sign number shows as selected only for bill status 31.
        helper.setText(R.id.txt_goodsName, item.getGoodsName() + "    " + item.getBarcode())
                .setText(R.id.txt_goodsNum, "订货量：" + CommonUtils.formatDouble(item.getGoodsNum())
                        + item.getStandardUnit())
                .setText(R.id.txt_sendNum, "发货量：" + CommonUtils.formatDouble(item.getSendNum())
                        + item.getStandardUnit())
                .setText(R.id.txt_supplyNum, "补货量：" + CommonUtils.formatDouble(item.getSupplyNum())
                        + item.getStandardUnit())
                .setText(R.id.txt_signNum, CommonUtils.formatDouble(item.getSignNum()))
                .setVisible(R.id.txt_buyin, item.getSubBillCategory() == 0 && allowSupply)
                .getView(R.id.txt_signNum)
                .setSelected(item.getBillStatus() == 31);
        // The expected amount is supply plus send. For example, supply 2, send 10 and sign 11.5
        // give 0.500, shown as 0.5 and stored as lose number 0.5. Signing 13 gives -1, so signing
        // more than expected yields a negative difference.
        BigDecimal signBD = BigDecimal.valueOf(item.getSignNum());
        BigDecimal expectedBD = DecimalUtils.addAmount(item.getSupplyNum(), item.getSendNum());
        if (signBD.compareTo(expectedBD) != 0) {
            BigDecimal diffBD = expectedBD.subtract(signBD).setScale(3, BigDecimal.ROUND_HALF_UP);
            helper.setText(R.id.txt_diffNum, diffBD.stripTrailingZeros().toPlainString());
            item.setLoseNum(diffBD.doubleValue());
            helper.setGone(R.id.lLayout_diff, true);
            helper.setText(R.id.txt_rejectReason, TextUtils.isEmpty(item.getRejectReasonStr()) ? "无" : item
                    .getRejectReasonStr());
        } else {
            helper.setGone(R.id.lLayout_diff, false);
        }
    }
}
