package com.pelvatix.tms.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.NumberEditText;
import com.pelvatix.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 底部数量录入弹窗的内容：若干行文字、最多两位小数的数量输入框和“取消/确定”按钮
 */
public class BottomFormView extends LinearLayout {

    private final float density;

    public BottomFormView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
    }

    public TextView addText(int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        addView(textView, rowParams());
        return textView;
    }

    /**
     * 数量输入行；小数超过两位时删掉最后一位并提示，合法输入后执行 onChanged（可为 null）
     */
    public EditText addNumberInput(String label, final Runnable onChanged) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView labelView = new TextView(getContext());
        labelView.setText(label + "：");
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        labelView.setTextColor(Color.parseColor("#333333"));
        row.addView(labelView);
        NumberEditText input = new NumberEditText(getContext());
        input.setSingleLine(true);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!NumberEditText.checkNum(s.toString()) && s.length() > 0) {
                    s.delete(s.length() - 1, s.length());
                    ToastUtils.showLong(getContext(), "小数最多输入两位");
                    return;
                }
                if (onChanged != null) {
                    onChanged.run();
                }
            }
        });
        row.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(row, rowParams());
        return input;
    }

    public void addButtons(View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        addView(buttons, params);
        TextView cancel = addButton(buttons, "取消", Color.parseColor("#999999"));
        cancel.setId(R.id.txt_cancel);
        cancel.setOnClickListener(onCancel);
        TextView confirm = addButton(buttons, "确定", Color.parseColor("#71A8E6"));
        confirm.setId(R.id.txt_confirm);
        confirm.setOnClickListener(onConfirm);
    }

    /**
     * 输入框里的数量，空或只有小数点时为 0
     */
    public static BigDecimal parse(EditText editText) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text) || ".".equals(text)) {
            return BigDecimal.ZERO;
        }
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return new BigDecimal(text);
    }

    private TextView addButton(LinearLayout parent, String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(color);
        button.setPadding(0, dp(10), 0, dp(10));
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(6);
        params.rightMargin = dp(6);
        parent.addView(button, params);
        return button;
    }

    private LayoutParams rowParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(6);
        return params;
    }

    private int dp(float value) {
        return Math.round(value * density);
    }
}
