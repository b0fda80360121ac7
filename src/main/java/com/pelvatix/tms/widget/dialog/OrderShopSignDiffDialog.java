/*
 * Shows one Goods line's ordered, sent and supply quantities and lets the user enter a handover
 * quantity that must lie between the supply quantity and the sum of supply and sent. While the
 * user types, afterTextChanged removes a trailing character that fails the decimal check and shows
 * a reject amount (supply plus sent minus input) when that is positive. commit reads that reject
 * label to decide whether a reject reason must be picked first. It then writes the results into
 * the Goods passed to the constructor, posts a sticky RefreshOrderDialogEvent and dismisses.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelvatix.common.AppManager;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.event.RefreshOrderDialogEvent;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.DisplayUtils;
import com.pelvatix.tms.widget.NumberEditText;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 差异验货
 */

public class OrderShopSignDiffDialog extends BaseDialog {

    @BindView(R.id.txt_goods)
    TextView mTxtGoods;
    @BindView(R.id.txt_orderNum)
    TextView mTxtOrderNum;
    @BindView(R.id.txt_sendNum)
    TextView mTxtSendNum;
    @BindView(R.id.txt_buyInNum)
    TextView mTxtBuyInNum;
    @BindView(R.id.txt_rejectNum)
    TextView mTxtRejectNum;
    @BindView(R.id.edt_sendNum)
    EditText mEdtSendNum;
    @BindView(R.id.txt_unit)
    TextView mTxtUnit;
    /**
     * Edited in place, so whoever holds the same Goods reference sees the new sign quantity and
     * reject fields.
     */
    private Goods mGoods;
    /**
     * Reject-reason choices, passed unchanged to OrderShopRejectReasonDialog.
     */
    private List<DictionaryItem> mListData;

    public OrderShopSignDiffDialog(@NonNull Activity activity, Goods goods, List<DictionaryItem> listData) {
        super(activity, 0);
        this.mGoods = goods;
        this.mListData = listData;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.bg_solid_white_corners_5);
            // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible soft keyboard lets
            // the quantity field take typing as soon as the dialog opens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (null != lp) {
                // Dialog width is 90% of the screen width, e.g. a 1080-pixel-wide screen gives
                // 972.
                lp.width = (int) (0.9 * DisplayUtils.getScreenWidth(mActivity));
            }
        }
        // Views are bound to mRootView after super.onCreate, and binding must come before
        // showGoods, which writes to the bound TextViews.
        ButterKnife.bind(this, mRootView);
        showGoods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_shop_sign_diff, null);
    }


    private void showGoods() {
        mTxtGoods.setText(String.format("%s(%s)", mGoods.getGoodsName(),mGoods.getBarcode()));
        mTxtOrderNum.setText(String.format("订货量：%s%s", CommonUtils.formatDouble(mGoods.getGoodsNum()), mGoods.getStandardUnit()));
        mTxtSendNum.setText(String.format("发货量：%s%s", CommonUtils.formatDouble(mGoods.getSendNum()), mGoods.getStandardUnit()));
        // The supply figure shown here is the same value commit uses as the lower bound.
        mTxtBuyInNum.setText(String.format("补货量：%s%s", CommonUtils.formatDouble(mGoods.getSupplyNum()), mGoods.getStandardUnit()));
        mTxtUnit.setText(mGoods.getStandardUnit());
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_verify:
                commit();
                break;
        }
    }

    private void commit() {
        String num = mEdtSendNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showLong(getContext(), "请输入交接数量");
            return;
        }
        BigDecimal signNum = new BigDecimal(num);
        // Lower bound: with supply 2, an input of 1.5 is refused.
        if (signNum.compareTo(BigDecimal.valueOf(mGoods.getSupplyNum())) < 0) {
            ToastUtils.showLong(getContext(), "交接数应大于等于补货数");
            return;
        }
        // Upper bound is supply plus sent, summed through DecimalUtils.addAmount; with supply 2
        // and sent 10, inputs from 2 to 12 inclusive pass both checks.
        if (signNum.compareTo(DecimalUtils.addAmount(mGoods.getSupplyNum(), mGoods.getSendNum())) > 0) {
            ToastUtils.showLong(getContext(), "交接数应小于等于补货数和发货数之和");
            return;
        }
        // The reject label is non-empty only when afterTextChanged found supply plus sent greater
        // than the input, so text here means part of the goods is rejected.
        if (!TextUtils.isEmpty(mTxtRejectNum.getText())) {
            //存在拒收量，需先选择拒收原因
            new OrderShopRejectReasonDialog(mActivity, mListData, (item, reason) -> {
                mGoods.setSignNum(Double.parseDouble(num));
                mGoods.setRejectReason(item.getItemCode());
                mGoods.setRejectReasonStr(item.getRejectReasonStr());
                mGoods.setRejectRemark(reason);
                // A sticky post is kept by EventBus, so a subscriber that registers after this
                // call still receives the refresh.
                EventBus.getDefault().postSticky(new RefreshOrderDialogEvent());
                dismiss();
            }).show();
        } else {
            // No rejection: only the sign quantity is set; the reject fields keep whatever values
            // the Goods already held.
            mGoods.setSignNum(Double.parseDouble(num));
            EventBus.getDefault().postSticky(new RefreshOrderDialogEvent());
            dismiss();
        }

    }

    @OnTextChanged(value = R.id.edt_sendNum, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Non-empty text that fails NumberEditText.checkNum loses its last character. Deleting
        // from the Editable fires this callback again with the shorter text.
        if (NumberEditText.checkNum(s.toString()) || (s.length() - 1) < 0) {
        } else {
            s.delete(s.length() - 1, s.length());
            ToastUtils.showLong(AppManager.application, "小数最多输入两位");
            return;
        }
        // Empty input clears the reject label, so commit treats it as no rejection.
        if (TextUtils.isEmpty(s.toString())) {
            mTxtRejectNum.setText("");
            return;
        }
        // E.g. supply 2, sent 10 and input 9 give 3, shown as the reject amount; an input of 12 or
        // more gives zero or less and clears the label.
        BigDecimal bigDecimal = DecimalUtils.addAmount(mGoods.getSupplyNum(), mGoods.getSendNum()).subtract(new BigDecimal(s.toString()));
        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            mTxtRejectNum.setText(String.format("拒收量：%s%s", CommonUtils.formatDouble(bigDecimal.doubleValue()), mGoods.getStandardUnit()));
        } else {
            mTxtRejectNum.setText("");
        }
    }
}
