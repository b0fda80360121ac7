/*
 * Keeps at most one loading dialog on screen across the app, tied to the Activity that asked for
 * it. show reuses a dialog that is already showing for the same activity; otherwise it closes the
 * current dialog and builds a fresh one. dismiss closes the dialog and clears the owner. Both
 * methods share the dialog and owner fields and reset them together. The dismiss listener resets
 * them only while its own dialog is still current. Window errors from destroyed activities are
 * swallowed on both paths.
 */
package com.pelvatix.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局加载框：同一时间只显示一个，show 绑定到当前 Activity，dismiss 关闭
 */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    /**
     * The dialog currently tracked and the activity it belongs to; both are null when nothing is
     * shown.
     */
    private Dialog dialog;
    private Activity owner;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null or finishing activity gets no dialog, since its window may no longer accept one.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Repeated calls for the same activity while its dialog is showing do nothing, so dialogs
        // never stack.
        if (dialog != null && dialog.isShowing() && owner == activity) {
            return;
        }
        // A dialog belonging to another activity, or one no longer showing, is closed first so
        // that only one remains.
        dismiss();
        owner = activity;
        dialog = createDialog(activity);
        // The listener compares against this captured reference: if an old dialog's dismissal
        // arrives late, it must not clear the fields of its replacement.
        final Dialog created = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == created) {
                    dialog = null;
                    owner = null;
                }
            }
        });
        // Showing can throw when the activity's window token is no longer valid; the fields are
        // reset so the next show starts clean.
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // 窗口已失效（Activity 已销毁）时不显示
            dialog = null;
            owner = null;
        }
    }

    /**
     * With no dialog this only clears the fields; errors from a window that is already gone are
     * ignored.
     */
    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // Activity 已销毁，窗口随之移除
            }
        }
        // The fields are cleared even if dismissing threw, so a later show never sees a stale
        // owner.
        dialog = null;
        owner = null;
    }

    /**
     * Builds the view in code: a rounded, translucent black box holding a spinner and a label.
     * Sizes scale with density; at density 2, for example, the padding is 40 px and the corner
     * radius 16 px.
     */
    private static Dialog createDialog(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar);

        TextView message = new TextView(activity);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(message);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Back can close the dialog but a touch outside cannot; closing with back still runs the
        // dismiss listener, which resets the fields.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and zero dimming leave only the rounded box visible
            // over the activity.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }
}
