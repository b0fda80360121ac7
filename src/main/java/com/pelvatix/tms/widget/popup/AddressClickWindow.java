/*
 * Shows a full-width popup with a map option and a cancel option. The constructor inflates the
 * layout and binds it through ButterKnife, which routes both taps into onViewClicked. A map tap
 * notifies the optional ClickMapListener and then dismisses; a cancel tap only dismisses.
 */
package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;

public class AddressClickWindow extends BaseShadowPopupWindow {

    private ClickMapListener mListener;

    public interface ClickMapListener {
        void clickMap();
    }

    public AddressClickWindow(Activity mActivity) {
        super(mActivity);

        this.mActivity = mActivity;
        View view = View.inflate(mActivity, R.layout.window_address_select, null);

        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background drawable is what lets the window react to outside touches and the
        // back key on older platform versions, so setOutsideTouchable(true) depends on it.
        setBackgroundDrawable(new ColorDrawable());

    }

    @OnClick({R.id.txt_amap, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener runs before dismiss, so it is called while the popup is still showing;
            // with no listener set the tap just closes the window.
            case R.id.txt_amap:
                if(null != mListener){
                    mListener.clickMap();
                }
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the map tap into a plain dismiss.
     */
    public void setClickMapListener(ClickMapListener lis){
        this.mListener = lis;
    }


}
