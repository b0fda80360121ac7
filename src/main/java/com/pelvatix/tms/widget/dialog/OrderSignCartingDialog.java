/*
 * Lets the user set a handover quantity for one crate entry: shows its name and sent quantity,
 * pre-fills the current sign quantity, and derives a reject amount (sent minus input) while the
 * user types. Views are bound in onCreateView. setCratingInfo writes to those views, so it depends
 * on that binding. Verify accepts any quantity up to the sent amount; if the reject label is
 * non-empty it first asks for a reason through OrderShopRejectReasonDialog. The results go into
 * the bean and the dialog dismisses; unlike the shop dialog it posts no event, so the caller reads
 * the updated bean itself.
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
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.DisplayUtils;
import com.pelvatix.tms.widget.NumberEditText;

import java.math.BigDecimal;
import java.util.List;

public class OrderSignCartingDialog extends BaseDialog {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_sendNum)
    TextView mTxtSendNum;
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.txt_loseNum)
    TextView mTxtLoseNum;
    private CratingInfoBean mBean;
    private List<DictionaryItem> mListData;

    public OrderSignCartingDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_order_sign_carting, null);
        // Binding to the freshly inflated view makes the fields usable as soon as this view
        // exists.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setCratingInfo(CratingInfoBean bean, List<DictionaryItem> listData) {
        // mBean must be assigned before the setText below, because that setText runs
        // afterTextChanged, which reads mBean.
        this.mBean = bean;
        this.mListData = listData;
        mTxtTitle.setText(mBean.getCratingName());
        mTxtSendNum.setText(String.format("发货量：%s", CommonUtils.formatDouble(mBean.getSendNum())));
        // Setting the text computes the reject label at once, e.g. sent 10 and a stored sign
        // quantity of 8 show a reject amount of 2.
        mEdtInput.setText(CommonUtils.formatDouble(mBean.getSignNum()));
    }

    @OnTextChanged(value = R.id.edt_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Non-empty text that fails NumberEditText.checkNum loses its last character, and the
        // delete fires this callback again with the shorter text.
        if (NumberEditText.checkNum(s.toString()) || (s.length() - 1) < 0) {
        } else {
            s.delete(s.length() - 1, s.length());
            ToastUtils.showLong(AppManager.application, "小数最多输入两位");
            return;
        }
        // Clearing the label on empty input means verify sees no rejection.
        if (TextUtils.isEmpty(s.toString())) {
            mTxtLoseNum.setText(null);
            return;
        }
        // BigDecimal.valueOf uses the double's string form, so sent 10.1 minus input 10 gives
        // exactly 0.1 and not binary rounding noise.
        BigDecimal rejectNum = BigDecimal.valueOf(mBean.getSendNum()).subtract(new BigDecimal(s.toString()));
        if (rejectNum.compareTo(BigDecimal.ZERO) > 0) {
            mTxtLoseNum.setText(String.format("拒收量：%s", CommonUtils.formatDouble(rejectNum.doubleValue())));
        } else {
            mTxtLoseNum.setText(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.bg_solid_white_corners_5);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (null != lp) {
                // 70% of screen width, e.g. 756 on a 1080-pixel screen, with the height fitted to
                // the content.
                lp.width = (int) (0.7 * DisplayUtils.getScreenWidth(mActivity));
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    @OnClick(R.id.dialog_verify)
    public void onViewClicked() {
        String signNum = mEdtInput.getText().toString().trim();
        if (TextUtils.isEmpty(signNum)) {
            ToastUtils.showLong(getContext(), "请输入交接数量");
            return;
        }
        // Only an upper bound is checked: sent 10 refuses 10.5 but accepts any value down to zero.
        if (Double.compare(Double.parseDouble(signNum), mBean.getSendNum()) > 0) {
            ToastUtils.showLong(getContext(), "交接数应小于等于发货数");
            return;
        }
        // The label has text only when the input is below the sent quantity.
        if (!TextUtils.isEmpty(mTxtLoseNum.getText())) {
            // The bean is updated only inside the callback, after a reason is chosen.
            new OrderShopRejectReasonDialog(mActivity, mListData, (item, reason) -> {
                mBean.setSignNum(Double.parseDouble(signNum));
                mBean.setRejectReason(item.getItemCode());
                mBean.setRejectReasonStr(item.getRejectReasonStr());
                mBean.setRejectRemark(reason);
                dismiss();
            }).show();
        } else {
            // No rejection: only the sign quantity is stored; earlier reject fields on the bean
            // are left as they were.
            mBean.setSignNum(Double.parseDouble(signNum));
            dismiss();
        }
    }
}
