/*
 * Shows toasts from a custom layout through one shared Toast instance, cancelling the previous
 * toast before each new one and skipping a repeat of a message while it is still on screen. A
 * static block reaches Toast's private mTN field and its mHandler by reflection. Before each show,
 * hookHandler wraps that handler in SafeHandler so that exceptions thrown while it dispatches
 * messages are discarded. If reflection fails the fields stay null, hookHandler's catch absorbs
 * the error, and toasts are shown without the wrapper.
 */
package com.pelvatix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.tms.R;

import java.lang.reflect.Field;

public class ToastUtils {
    private static Toast toast;
    private static String lastMessage;

    private static Field toastTnField;
    private static Field mHandlerField;
    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            mHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }


    // 替换 Toast 内部的 Handler，吞掉分发消息时抛出的异常
    private static void hookHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler originHandler = (Handler) mHandlerField.get(tn);
            mHandlerField.set(tn, new SafeHandler(originHandler));
        } catch (Exception e) {
        }
    }

    private static void showWithDuration(Context context, String message, int duration) {

        showCustomToast(context, Gravity.CENTER, 0, 0, message, duration);
    }

    public static void showCustomToast(Context context, int gravity, int x, int y, String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Suppressing a repeat needs both the same text and a visible window, so the same text is
        // shown again once the earlier toast has hidden.
        if (toast != null && TextUtils.equals(lastMessage, text)) {
            if (toast.getView().getWindowVisibility() == View.VISIBLE) {
                return;
            }
        }
        // Cancelling first keeps only one toast live, so a new message replaces the current one
        // instead of queueing behind it.
        if (null != toast)
            toast.cancel();
        View layout = ((LayoutInflater)
                context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_item_toast, null);

        // The cast requires the root of the inflated layout to be a TextView; any other root
        // throws ClassCastException here.
        TextView txtMessage = (TextView) layout;
        txtMessage.setText(text);

         // Built on the application context, so the toast holds no reference to the caller's
         // activity.
         toast = new Toast(context.getApplicationContext());
        toast.setView(txtMessage);
        toast.setGravity(gravity, x, y);

        toast.setDuration(duration);
        lastMessage=text;
        // Wrapped before show, so the messages this toast's handler receives pass through
        // SafeHandler.
        hookHandler(toast);
        toast.show();
    }


    public static void showLong(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }


    public static class SafeHandler extends Handler {
        private Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            // Passes messages to the original handler's handleMessage rather than its
            // dispatchMessage, so the original's message logic runs inside the try below.
            target.handleMessage(msg);
        }


        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Any exception from the wrapped handler is dropped here, so a failing toast
                // message does not reach the looper thread.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }
    }
}
