/*
 * Numeric input field. The constructor sets a decimal number keyboard, and the static checkNum
 * lets callers test text against the two-decimal pattern. The field itself does not reject text
 * that fails the pattern.
 */
package com.pelvatix.tms.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.regex.Pattern;

/**
 * 数量输入框：只能输入数字，最多两位小数
 */
public class NumberEditText extends AppCompatEditText {

    /**
     * 空串、整数、以及小数点后最多两位的数（输入过程中的 "12." 也算合法）
     */
    private static final Pattern NUMBER = Pattern.compile("^(\\d+(\\.\\d{0,2})?)?$");

    public NumberEditText(Context context) {
        this(context, null);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both flags are needed, because the number class alone offers no decimal point key.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 文本是否为最多两位小数的数字
     */
    public static boolean checkNum(String text) {
        // Null returns false instead of throwing. ".5" fails because a digit is required before
        // the point, and "1.234" fails on its third decimal.
        return text != null && NUMBER.matcher(text).matches();
    }
}
