/*
 * Builds a tips dialog with an optional title and message and one or two buttons, whose taps go to
 * a single listener along with the button index. The Builder gathers settings in TipsParams and
 * makes the dialog cancelable by default. create() constructs the dialog with the BaseDialog
 * style, applies buttons, colors, title and message, and then sets cancel behaviour and listeners.
 * Every setter looks up its views inside mRootView, so they work only once that root view is set.
 * Button taps do not close the dialog; the listener decides what happens.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvatix.tms.R;

public class TipsDialog extends BaseDialog {

  protected TipsDialog(@NonNull Activity activity) {
    super(activity);
  }

  protected TipsDialog(@NonNull Activity activity, @StyleRes int themeResId) {
    super(activity, themeResId);
  }

  protected TipsDialog(@NonNull Activity activity, boolean cancelable,
      @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(activity, cancelable, cancelListener);
  }

  static class TipsParams {
    Activity activity;
    OnClickListener clickListener;
    /**
     * One entry selects the single-button layout, and two entries select the cancel/confirm
     * layout.
     */
    String[] buttonTexts;
    /**
     * Used only when it holds exactly two colors: the first is for cancel and the second for
     * confirm.
     */
    int[] buttonColors;
    boolean cancelable;
    String title;
    String message;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnDismissListener dismissListener;

    void applyTo(TipsDialog dialog) {
      // Without button texts, the layout's buttons stay as inflated and no click handlers are set
      // on them here.
      if (buttonTexts != null) {
        dialog.setButton(clickListener, buttonTexts);
      }
      dialog.setButtonColor(buttonColors);
      if (!TextUtils.isEmpty(title)) {
        dialog.setTitle(title);
      }
      if (!TextUtils.isEmpty(message)) {
        dialog.setMessage(message);
      }
    }
  }

  public static Builder newBuilder(Activity activity) {
    return new Builder(activity);
  }

  public static class Builder {
    private final TipsParams params;

    private Builder(Activity activity) {
      params = new TipsParams();
      params.activity = activity;
      // default value
      params.cancelable = true;
    }

    /**
     * In the listener, index 0 is the cancel button and index 1 is the confirm button.
     */
    public Builder setButton(OnClickListener clickListener,
                             String cancelText,String confirmText) {
        params.clickListener = clickListener;
        params.buttonTexts = new String[] {cancelText, confirmText};
        return this;
    }
    /**
     * The single button reports index 0, the same index as the cancel button of the two-button
     * form, so the listener must know which form it built.
     */
    public Builder setButton(OnClickListener clickListener,
                             String confirmText) {
        params.clickListener = clickListener;
        params.buttonTexts = new String[] {confirmText};
        return this;
    }
    public Builder setButtonTextColors(int[] colors) {
      params.buttonColors = colors;
      return this;
    }

    public Builder setTitle(String title) {
      params.title = title;
      return this;
    }

    public Builder setMessage(String message) {
      params.message = message;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      params.cancelable = cancelable;
      return this;
    }

    public TipsDialog create() {
      final TipsDialog dialog = new TipsDialog(params.activity, R.style.BaseDialog);
      params.applyTo(dialog);
      // Outside-touch cancel is switched on only for cancelable dialogs. For non-cancelable
      // dialogs it is not changed here.
      dialog.setCancelable(params.cancelable);
      if (params.cancelable) {
        dialog.setCanceledOnTouchOutside(true);
      }
      dialog.setOnCancelListener(params.cancelListener);
      dialog.setOnDismissListener(params.dismissListener);
      return dialog;
    }

  }

  /**
   * create view
   */
  @Override
  public View onCreateView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.dialog_base, null);
  }

  /**
   * An overload taking String that writes into the dialog_title view inside the layout, rather
   * than setting the window title.
   */
  public void setTitle(String title) {
    ((TextView) mRootView.findViewById(R.id.dialog_title)).setText(title);
  }

  public void setMessage(String message) {
    ((TextView) mRootView.findViewById(R.id.dialog_msg)).setText(message);
  }
  /**
   * Replaces the root that every other setter searches, so views changed after this call must
   * exist in the new root.
   */
  public void setRootView(View rootView) {
    mRootView = rootView;
  }

  public void setButton(OnClickListener listener, String[] buttonTexts) {

    // More than one text selects the two-button row and hides the single button. Texts past the
    // second are ignored, and Builder always passes one or two.
    if (buttonTexts.length > 1) { // two button
      mRootView.findViewById(R.id.dialog_verify_v2).setVisibility(View.GONE);
      TextView cancel = (TextView) mRootView.findViewById(R.id.dialog_cancel);
      cancel.setText(buttonTexts[0]);
      cancel.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (listener != null) {
            listener.onItem(TipsDialog.this, 0);
          }
        }
      });
      TextView confirm = (TextView) mRootView.findViewById(R.id.dialog_verify);
      confirm.setText(buttonTexts[1]);

      confirm.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (listener != null) {
            listener.onItem(TipsDialog.this, 1);
          }
        }
      });
    } else { // one button
      // A single text hides the whole two-button row and uses dialog_verify_v2 alone.
      mRootView.findViewById(R.id.dialog_button_parent).setVisibility(View.GONE);
      TextView only = (TextView) mRootView.findViewById(R.id.dialog_verify_v2);
      only.setText(buttonTexts[0]);
      only.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (listener != null) {
            listener.onItem(TipsDialog.this, 0);
          }
        }
      });
    }
  }

  /**
   * A null array, or any array whose length is not exactly two, is ignored. Colors are applied
   * only to cancel and confirm, so the lone button keeps its layout color.
   */
  private void setButtonColor(int[] colors) {
    if (colors == null || colors.length != 2) return;
    ((TextView) mRootView.findViewById(R.id.dialog_cancel)).setTextColor(
        colors[0]);
    ((TextView) mRootView.findViewById(R.id.dialog_verify)).setTextColor(
        colors[1]);
  }
  /**
   * index is the position of the tapped button: 0 for cancel or for the lone button, and 1 for
   * confirm.
   */
  public interface OnClickListener {
    void onItem(TipsDialog dialog, int index);
  }
}
