/*
 * Base for the app's dialogs. A subclass builds its content view in onCreateView, which runs
 * inside the constructor, and onCreate installs that view as the dialog content. On Lollipop and
 * later, show and dismiss also fade the host activity's window between alpha 1.0 and 0.7 over 250
 * ms. The activity's dim-behind flag stays on while the window is faded.
 */
package com.pelvatix.tms.widget.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pelvatix.tms.R;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseDialog extends AlertDialog {
    protected View mRootView;
    protected Activity mActivity;

    public BaseDialog(@NonNull Activity activity) {
        this(activity, R.style.BaseDialog);
    }

    /**
     * onCreateView is called from the constructor, before any subclass field initializers or
     * constructor body run. An implementation can therefore rely only on the inflater it receives.
     */
    public BaseDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
        mRootView = onCreateView(LayoutInflater.from(mActivity));
    }

    /**
     * This constructor passes no theme, so the dialog takes its default theme rather than
     * R.style.BaseDialog.
     */
    public BaseDialog(@NonNull Activity activity, boolean cancelable,
                      @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        mActivity = activity;
        mRootView = onCreateView(LayoutInflater.from(mActivity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AutoUtils.auto applies the AutoLayout library's screen scaling to the root view before
        // it becomes the content.
        AutoUtils.auto(mRootView);
        setContentView(mRootView);
    }

    /**
     * Only an alpha of exactly 1f clears FLAG_DIM_BEHIND, and every other value adds it. The flag
     * therefore stays on through both fades until the dismiss animation reaches its end value of
     * 1f. Changes go to the activity's window, not the dialog's.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Below Lollipop the activity window is left untouched on show and on dismiss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.7f).setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (Float) animation.getAnimatedValue();
                    setWindowAlpha(alpha);
                }
            });
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.7f, 1f).setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (Float) animation.getAnimatedValue();
                    setWindowAlpha(alpha);
                }
            });
            animator.start();
        }
    }

    public abstract View onCreateView(LayoutInflater inflater);
}
