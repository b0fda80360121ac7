/*
 * Uses the right compound drawable slot as a clear icon: init keeps either a drawable already in
 * that slot or a drawn gray circle with a cross, and updateClearIcon puts it into or takes it out
 * of the slot whenever text, focus or enabled state change. A touch released over the icon strip
 * at the right edge empties the text, and the text listener then hides the icon again.
 */
package com.pelvatix.tms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示 ×，点击清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Held here because the slot is emptied while the icon is hidden, and the slot alone would
     * lose it.
     */
    private Drawable clearDrawable;
    /**
     * Set in onFocusChanged; it starts false, so the icon stays hidden until the field first gains
     * focus.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; one set there in XML becomes the icon instead of the
        // drawn one.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            // 18 dp converted by hand, e.g. 54 px at density 3.
            int size = Math.round(18 * getResources().getDisplayMetrics().density);
            right = new ClearDrawable(size);
        }
        clearDrawable = right;
        // setCompoundDrawables draws with each drawable's current bounds, so they are set here
        // once.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        if (getCompoundDrawablePadding() == 0) {
            // 6 dp gap between text and icon, only when none was set, e.g. 18 px at density 3.
            setCompoundDrawablePadding(Math.round(6 * getResources().getDisplayMetrics().density));
        }
        // Starts hidden, which also takes an XML right drawable out of the slot until it is
        // needed.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling hides the icon, so a disabled field cannot be cleared by touch.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Shown only while focused, enabled and holding at least one character.
        setClearIconVisible(hasFocus && isEnabled() && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        // setEnabled can run from the superclass constructor before init sets the drawable; this
        // check makes such calls do nothing.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed through unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release counts, and only while the icon is in the slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit zone is the icon width plus the drawable padding, measured in from the right
            // padding: width 600, right padding 30, icon 54 and padding 18 give left = 498.
            int left = right - clearDrawable.getBounds().width() - getCompoundDrawablePadding();
            // The zone runs to the view's right edge, so a tap on the right padding also clears.
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // Returning true consumes the release without calling the superclass, so no click
                // is performed for it.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 灰色圆底、白色叉号的清除图标
     */
    private static class ClearDrawable extends Drawable {
        private final int size;
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            this.size = size;
            circlePaint.setColor(Color.parseColor("#BBBBBB"));
            crossPaint.setColor(Color.WHITE);
            // The cross stroke grows with the icon but is at least 2 px: a 54 px icon gives 6 px.
            crossPaint.setStrokeWidth(Math.max(2f, size / 9f));
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // Draws from the bounds rather than size, so it fits whatever bounds it is given.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // Each arm reaches 45% of the radius from the center, keeping the cross inside the
            // circle.
            float arm = radius * 0.45f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            crossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            crossPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners around the circle are left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
