package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 显示时把 Activity 背景调暗、关闭时恢复的弹窗
 */
public class BaseShadowPopupWindow extends BasePopupWindow {

    private static final float SHADOW_ALPHA = 0.6f;

    private boolean shadowShown;

    public BaseShadowPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showShadow();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showShadow();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        showShadow();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAsDropDownFix(View parent, View anchor) {
        showShadow();
        super.showAsDropDownFix(parent, anchor);
    }

    @Override
    public void showAsDropDownFix(View anchor, int gravity) {
        showShadow();
        super.showAsDropDownFix(anchor, gravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        hideShadow();
    }

    private void showShadow() {
        if (!shadowShown) {
            setWindowAlpha(SHADOW_ALPHA);
            shadowShown = true;
        }
    }

    private void hideShadow() {
        if (shadowShown) {
            setWindowAlpha(1f);
            shadowShown = false;
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
