/*
 * Builds its form once in the constructor, fills it from an order detail through setData, and on
 * confirm parses the three inputs as BigDecimal, checks their sum against the limit from
 * setBigNum, writes them into the same detail object and passes it to the listener. The detail is
 * changed in place, so the caller's reference sees the new numbers even when no listener is set.
 */
package com.pelvatix.tms.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.popup.BaseShadowPopupWindow;
import com.pelvatix.tms.widget.popup.BottomFormView;
import com.pelvatix.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 到货差异登记的底部弹窗：录入一个商品的破损、拒收、丢失数量，三者之和不能超过发货总量（bigNum）
 */
public class CheckInDifferenceWindow extends BaseShadowPopupWindow {

    /**
     * Receives the same detail instance the window was given, after its three numbers are updated.
     */
    public interface OnCommitListener {
        void commit(SelectDifferenceRes.OrderDetail detail);
    }

    private final TextView mTxtGoods;
    private final TextView mTxtBarcode;
    private final TextView mTxtBigNum;
    private final EditText mEdtDamage;
    private final EditText mEdtRejection;
    private final EditText mEdtLose;

    private SelectDifferenceRes.OrderDetail mDetail;
    /**
     * Stays null until setBigNum is called; while null, the sum is not checked.
     */
    private BigDecimal mBigNum;
    private OnCommitListener mListener;

    public CheckInDifferenceWindow(Activity activity, SelectDifferenceRes.OrderDetail detail) {
        super(activity);
        BottomFormView form = new BottomFormView(activity);
        mTxtGoods = form.addText(17, Color.parseColor("#333333"));
        mTxtBarcode = form.addText(14, Color.parseColor("#666666"));
        mTxtBigNum = form.addText(14, Color.parseColor("#666666"));
        mEdtDamage = form.addNumberInput("破损数量", null);
        mEdtRejection = form.addNumberInput("拒收数量", null);
        mEdtLose = form.addNumberInput("丢失数量", null);
        // The first handler only closes the window; the second runs the checks in commit.
        form.addButtons(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        setContentView(form);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty ColorDrawable gives the popup a background so an outside touch can close it.
        setBackgroundDrawable(new ColorDrawable());

        // The total label stays empty until setBigNum is called.
        setData(detail);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.mListener = listener;
    }

    public void setData(SelectDifferenceRes.OrderDetail detail) {
        this.mDetail = detail;
        // A null detail leaves the fields showing whatever they held before, and commit then only
        // closes the window.
        if (detail == null) {
            return;
        }
        mTxtGoods.setText(detail.getGoodsName() + "  (" + detail.getGoodsDesc() + ")");
        mTxtBarcode.setText("条码：" + detail.getBarcode());
        mEdtDamage.setText(CommonUtils.formatDouble(detail.getDamageNum()));
        mEdtRejection.setText(CommonUtils.formatDouble(detail.getRejectionNum()));
        mEdtLose.setText(CommonUtils.formatDouble(detail.getLoseNum()));
    }

    /**
     * 差异数量之和的上限（发货总量）
     */
    public void setBigNum(double bigNum) {
        // BigDecimal.valueOf uses the double's shortest string, so 10.1 compares as exactly 10.1
        // against the parsed inputs.
        this.mBigNum = BigDecimal.valueOf(bigNum);
        mTxtBigNum.setText("发货总量：" + CommonUtils.formatDouble(bigNum));
    }

    private void commit() {
        if (mDetail == null) {
            dismiss();
            return;
        }
        BigDecimal damage = BottomFormView.parse(mEdtDamage);
        BigDecimal rejection = BottomFormView.parse(mEdtRejection);
        BigDecimal lose = BottomFormView.parse(mEdtLose);
        // Example: a total of 10 with 3 damaged, 4 rejected and 4 lost sums to 11, so a toast
        // shows and the window stays open; a sum of exactly 10 passes.
        if (mBigNum != null && damage.add(rejection).add(lose).compareTo(mBigNum) > 0) {
            ToastUtils.showShort(mActivity, "差异数量之和不能大于发货总量");
            return;
        }
        // Values are written only after the check passes, so a rejected entry leaves the detail
        // unchanged.
        mDetail.setDamageNum(damage.doubleValue());
        mDetail.setRejectionNum(rejection.doubleValue());
        mDetail.setLoseNum(lose.doubleValue());
        if (mListener != null) {
            mListener.commit(mDetail);
        }
        dismiss();
    }
}
