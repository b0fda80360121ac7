package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 门店交接时修改一个容器签收量和拒收量的底部弹窗；差异量 = 发货量 - 签收量 - 拒收量
 */
public class TmsShopSignWindow extends BaseShadowPopupWindow {

    public interface OnNumChangeListener {
        void onNumChange();
    }

    private final TextView mTxtTitle;
    private final TextView mTxtContainer;
    private final TextView mTxtSendNum;
    private final EditText mEdtSignNum;
    private final EditText mEdtRejectNum;
    private final TextView mTxtLoseNum;

    private DemandPackageDetailRes.TaskPackageDetail mDetail;
    private OnNumChangeListener mListener;

    public TmsShopSignWindow(Activity activity) {
        super(activity);
        BottomFormView form = new BottomFormView(activity);
        mTxtTitle = form.addText(17, Color.parseColor("#333333"));
        mTxtContainer = form.addText(15, Color.parseColor("#666666"));
        mTxtSendNum = form.addText(15, Color.parseColor("#666666"));
        Runnable onChanged = new Runnable() {
            @Override
            public void run() {
                updateLoseNum();
            }
        };
        mEdtSignNum = form.addNumberInput("签收量", onChanged);
        mEdtRejectNum = form.addNumberInput("拒收量", onChanged);
        mTxtLoseNum = form.addText(15, Color.parseColor("#E85858"));
        mEdtSignNum.setId(R.id.edt_signNum);
        mEdtRejectNum.setId(R.id.edt_rejectNum);
        mTxtLoseNum.setId(R.id.txt_loseNum);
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
        setBackgroundDrawable(new ColorDrawable());
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.mListener = listener;
    }

    public void setData(DemandPackageDetailRes.TaskPackageDetail detail, String demandName) {
        this.mDetail = detail;
        mTxtTitle.setText(demandName);
        mTxtContainer.setText("容器：" + detail.getContainerName());
        mTxtSendNum.setText("发货量：" + CommonUtils.formatDouble(detail.getSendNum()));
        mEdtSignNum.setText(CommonUtils.formatDouble(detail.getPickNum()));
        mEdtRejectNum.setText(CommonUtils.formatDouble(detail.getRejectionNum()));
        updateLoseNum();
    }

    private BigDecimal loseNum() {
        return BigDecimal.valueOf(mDetail.getSendNum())
                .subtract(BottomFormView.parse(mEdtSignNum))
                .subtract(BottomFormView.parse(mEdtRejectNum));
    }

    private void updateLoseNum() {
        if (mDetail != null) {
            mTxtLoseNum.setText("差异量：" + CommonUtils.formatDouble(loseNum()));
        }
    }

    private void commit() {
        if (mDetail == null) {
            dismiss();
            return;
        }
        BigDecimal lose = loseNum();
        if (lose.signum() < 0) {
            ToastUtils.showShort(mActivity, "签收量与拒收量之和不能大于发货量");
            return;
        }
        mDetail.setPickNum(BottomFormView.parse(mEdtSignNum).doubleValue());
        mDetail.setRejectionNum(BottomFormView.parse(mEdtRejectNum).doubleValue());
        mDetail.setLoseNum(lose.doubleValue());
        if (mListener != null) {
            mListener.onNumChange();
        }
        dismiss();
    }
}
