/*
 * Shows a message dialog with an optional bold title and either a confirm button or a share
 * button, never both at once. The Builder stores the message, title and share choice in
 * TextParams. create() builds the dialog with a fixed style, whose constructor inflates the views,
 * and applyTo then fills them. Tapping confirm just closes the dialog. Tapping share sends a fixed
 * label, a newline and the message text through WxShare, then closes it.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvatix.tms.R;
import com.pelvatix.tms.image.WxShare;

public class TextDialog  extends Dialog {
    private TextView mTxtDialogMsg;
    private TextView mTxtTitle;
    private TextView mTxtVerify;
    private FrameLayout mFlWxShare;
    private boolean mIsShowShare;
    /**
     * Kept so the share handler can read the message after the dialog is built. It stays null when
     * the message given was empty.
     */
    private  CharSequence mMessage;

    /**
     * Unlike the themed constructor, this one does not call initView, so no content view is set
     * and no views are bound.
     */
    public TextDialog(@NonNull Activity activity) {
        super(activity, 0);
    }

    public TextDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId );
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_text);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mTxtDialogMsg = (TextView) findViewById(R.id.dialog_msg);
        mTxtVerify = (TextView) findViewById(R.id.dialog_verify);
        mFlWxShare = (FrameLayout) findViewById(R.id.dialog_wxShare);
        mTxtTitle = (TextView) findViewById(R.id.dialog_title);
        TextDialog thisDialog = this;
        mTxtVerify.setOnClickListener(view -> {
            thisDialog.dismiss();
        });
        mFlWxShare.setOnClickListener(view -> {
            // A null message becomes an empty string, so sharing without a message sends only the
            // label and the newline.
            WxShare.getInstance().shareText("出库无货信息："+ "\n" + (thisDialog.mMessage == null ? "" : thisDialog.mMessage.toString()));
            thisDialog.dismiss();
        });

    }

    static class TextParams {
        Activity activity;
        CharSequence message;
        public boolean shareEnabled;
        public String title;

        /**
         * An empty or null message or title is skipped, leaving the layout's own text. showShare
         * always runs, so with the default false the confirm button shows and the share button is
         * hidden.
         */
        void applyTo(TextDialog dialog) {
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);

            }
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitleText(title);

            }
            dialog.showShare(shareEnabled);
        }
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }


    public static class Builder {

        private final TextParams params;

        private Builder(Activity activity) {
            params = new TextParams();
            params.activity = activity;

        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public TextDialog create() {
            // Uses the themed constructor because it is the one that calls initView, which the
            // setters in applyTo depend on.
            final TextDialog dialog = new TextDialog(params.activity, R.style.custom_dialog_style);
            params.applyTo(dialog);
            return dialog;
        }

        public Builder showShare(boolean shareEnabled) {
            params.shareEnabled = shareEnabled;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }
    }

    private void setTitleText(String title) {
        // Both spans cover the whole title, from 0 to its length, so every character is bold and
        // sized the same.
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 加粗
        ssb.setSpan(new AbsoluteSizeSpan(40), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小（绝对值,单位：像素）
        mTxtTitle.setText(ssb);

    }

    /**
     * Toggles the two buttons as a pair: true shows share and hides confirm, and false does the
     * reverse, so exactly one of them is visible.
     */
    private void showShare(boolean shareEnabled) {
        mIsShowShare = shareEnabled;
        if (mIsShowShare) {
            mFlWxShare.setVisibility(View.VISIBLE);
            mTxtVerify.setVisibility(View.GONE);
        } else {
            mFlWxShare.setVisibility(View.GONE);
            mTxtVerify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the message as well as showing it, so the share handler sends the same text the user
     * sees.
     */
    private void setMessage(CharSequence message) {
        mMessage = message;
        mTxtDialogMsg.setText(message);
    }


}
