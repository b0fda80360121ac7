/*
 * Hides the soft keyboard by delegating to the helper of the same name, and shows it by making a
 * view focusable, focusing it and asking the input method service to show input, either at once or
 * after a 300 ms post on that view.
 */
package com.pelvatix.tms.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private static final long SHOW_DELAY = 300;

    public static void hideKeyboard(View view) {
        com.pelvatix.util.KeyboardUtils.hideKeyboard(view);
    }

    /**
     * 让 view 获得焦点并弹出软键盘；delayed 为 true 时等界面布局完成后再弹出
     */
    public static void showKeyboard(final View view, boolean delayed) {
        if (view == null) {
            return;
        }
        // Focusability is forced first so requestFocus also works on views that are not focusable
        // by default, since showSoftInput is aimed at this view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        if (delayed) {
            view.postDelayed(show, SHOW_DELAY);
        } else {
            show.run();
        }
    }
}
