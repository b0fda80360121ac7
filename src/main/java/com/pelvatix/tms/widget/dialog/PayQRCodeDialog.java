/*
 * Shows an amount due and a QR code that encodes the cashier URL from a PayByScanCodeRes, and can
 * switch to a success panel. Builder collects settings in a PayParams. create makes the dialog
 * once (custom style, not cancelable, with the close listener) and applies the data on every call.
 * Both the close icon and the success button call the close listener, if set, and then dismiss.
 * setSuccess acts on the dialog made by create, and the close listener is read only when that
 * dialog is first made, so setButtonCancel comes before the first create and setSuccess after it.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Map;

public class PayQRCodeDialog extends Dialog {
    private TextView mTxtTodoMoney;
    private TextView mTxtMoney;
    private ImageView mIvQrCode;
    private TextView mTxtPayType;
    private LinearLayout mLlPay;
    private LinearLayout mLlSuccess;
    /**
     * Optional; when null, closing only dismisses.
     */
    private OnCloseClickListener mOnCloseClickListener;

    public PayQRCodeDialog(@NonNull Activity activity) {
        // Theme id 0 makes Dialog use the context's default dialog theme.
        super(activity, 0);
        initView();
    }

    public PayQRCodeDialog(@NonNull Activity activity, int res) {
        super(activity, res);
        initView();
    }

    private void initView() {
        // Content is set in the constructor, so the views exist and showData or paySuccess can run
        // before show.
        setContentView(R.layout.dialog_pay_qrcode);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window interact with the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mTxtTodoMoney = (TextView) findViewById(R.id.txt_todo_money);
        mTxtMoney = (TextView) findViewById(R.id.txt_money);
        mIvQrCode = (ImageView) findViewById(R.id.iv_qrCode);
        mTxtPayType = (TextView) findViewById(R.id.txt_pay_type);
        mLlPay = (LinearLayout) findViewById(R.id.ll_pay);
        mLlSuccess = (LinearLayout) findViewById(R.id.ll_success);
        // The close icon notifies the listener first, then dismisses.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClose();
                }
                dismiss();
            }
        });
        // The success button behaves exactly like the close icon.
        findViewById(R.id.txt_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClose();
                }
                dismiss();
            }
        });
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    /**
     * Hides the payment panel and shows the success panel; nothing here switches back.
     */
    public void paySuccess() {
        mLlPay.setVisibility(View.GONE);
        mLlSuccess.setVisibility(View.VISIBLE);
    }

    public interface OnCloseClickListener {
        void onClose();
    }

    private void showData(PayByScanCodeRes res, String payType) {
        // Both labels show the same total with a yuan sign.
        mTxtTodoMoney.setText("¥" + res.getTotalAmount());
        mTxtMoney.setText("¥" + res.getTotalAmount());
        mTxtPayType.setText("请使用" + payType + "并确认支付");
        BarcodeEncoder encoder = new BarcodeEncoder();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Margin 0 drops the blank border around the code; level H is the highest QR
        // error-correction level, so the code stays readable when partly covered.
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            // A 1080 by 1080 bitmap. If encoding throws WriterException, the trace is printed and
            // the image view keeps its previous content.
            Bitmap bitmap = encoder.encodeBitmap(res.getCashierUrl(), BarcodeFormat.QR_CODE, 1080, 1080, hints);
            mIvQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the Builder's settings until create applies them to the dialog.
     */
    static class PayParams {
        Activity activity;
        DialogInterface.OnClickListener buttonListener;
        String[] buttonTexts;
        // 关闭时回调
        public OnCloseClickListener closeListener;
        public PayByScanCodeRes res;
        public String payType;

        void applyData(PayQRCodeDialog dialog) {
            dialog.showData(res, payType);
        }

        public void applySuccess(PayQRCodeDialog dialog) {
            dialog.paySuccess();
        }
    }

    public static class Builder {
        private final PayParams payParams = new PayParams();
        private PayQRCodeDialog mDialog;

        /**
         * Private, so builders come only from newBuilder.
         */
        private Builder(Activity activity) {
            payParams.activity = activity;
        }

        public PayQRCodeDialog create() {
            // create the Dialog first
            if (mDialog == null) {
                // Not cancelable, so the back key does not close it, leaving the close icon and
                // the success button as the user's ways to close it.
                mDialog = new PayQRCodeDialog(payParams.activity, R.style.custom_dialog_style);
                mDialog.setCancelable(false);
                mDialog.setOnCloseClickListener(payParams.closeListener);
            }
            // and then apply the properties to the Dialog
            payParams.applyData(mDialog);

            return mDialog;
        }

        public Builder setButton(DialogInterface.OnClickListener listener, String text) {
            payParams.buttonListener = listener;
            payParams.buttonTexts = new String[]{text};
            return this;
        }

        public Builder setButtonCancel(OnCloseClickListener listener) {
            payParams.closeListener = listener;
            return this;
        }

        public Builder setData(PayByScanCodeRes res, String payType) {
            payParams.res = res;
            payParams.payType = payType;
            return this;
        }


        /**
         * Passes mDialog, which is set only by create.
         */
        public Builder setSuccess() {
            payParams.applySuccess(mDialog);
            return this;
        }

    }
}
