/*
 * PopupWindow base that keeps the hosting Activity and adjusts drop-down placement by platform
 * version. On Android 7.0 and later, the three-argument showAsDropDown is replaced by
 * showAtLocation at the anchor's bottom edge in screen coordinates, and on 7.1 the height is also
 * trimmed to the space below the anchor. The showAsDropDownFix variants choose between absolute
 * placement and the stock drop-down per version.
 */
package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    protected Activity mActivity;

    public BasePopupWindow(Activity activity) {
        super(activity);

        this.mActivity = activity;
    }

    /**
     * Only on API level N exactly, the popup is shown against parent at x 0 and at the y of the
     * anchor's bottom edge in window coordinates; other versions use the stock drop-down.
     */
    public void showAsDropDownFix(View parent, View anchor) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }

    public void showAsDropDownFix(View anchor, int gravity) {
        // The gravity overload of showAsDropDown exists from KITKAT on; on older versions the
        // gravity argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.showAsDropDown(anchor, 0, 0, gravity);
        } else {
            super.showAsDropDown(anchor);
        }
    }

    /**
     * 7.0 及以上按锚点的屏幕坐标显示，7.1 时再限制高度
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                WindowManager windowManager = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);

                // Height left below the anchor: a 1920-pixel display, anchor top at 200, anchor
                // height 100 and yoff 20 give 1920 - 200 - 100 - 20 = 1600.
                setHeight(windowManager.getDefaultDisplay().getHeight() - location[1] - anchor.getHeight() - yoff);
            }

            // Continuing the example, the popup's top lands at y 200 + 100 + 20 = 320, with x at
            // xoff.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
