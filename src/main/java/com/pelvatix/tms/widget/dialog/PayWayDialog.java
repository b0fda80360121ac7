/*
 * Shows a list of payment methods in a dialog and reports which one the user taps. The Builder
 * collects an Activity, the list and an item listener in PayWayParams. create() builds the dialog
 * with a fixed style and pushes those values into it through applyTo. Each row shows the method
 * name and an icon loaded from a remote path built from the item's image path. The dialog keeps
 * the adapter and the last item listener, so data given later through setNewData can still create
 * the adapter and attach that listener.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.image.ImageLoader;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.util.FastClickGuard;

import java.util.List;

/**
 * @desc   支付方式列表
 */

public class PayWayDialog extends Dialog {


    private RecyclerView mRvList;
    private PayWayAdapter mAdapter;
    /**
     * Kept so that a listener set before any data exists can be attached once setNewData creates
     * the adapter.
     */
    private Builder.OnItemClickListener mItemClickListener;

    public PayWayDialog(@NonNull Activity context) {
        super(context, 0);
        initView();
    }

    private class PayWayAdapter extends BaseQuickAdapter<PayWayRes, BaseViewHolder> {

        public PayWayAdapter(int layoutResId, @Nullable List<PayWayRes> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayWayRes item) {
            // Binds one PayWayRes row: the name goes into txt_payway, and the icon is fetched by
            // ImageLoader from a fixed base address joined directly to getImgPath(), using the
            // dialog's context.
            helper.setText(R.id.txt_payway, item.getPayMethodName());
            ImageView imageView = helper.getView(R.id.iv_icon);
            String path = "http://res.tms-images.example/" + item.getImgPath() ;
            ImageLoader.getInstance().loadImage( PayWayDialog.this.getContext(),
                   path, imageView);
        }
    }

    public PayWayDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        initView();
    }



    private void initView() {
        setContentView(R.layout.dialog_payway);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

    }


    /**
     * The first call creates the adapter with item_payway rows and attaches it. Later calls only
     * swap the list, so the adapter and any click listener on it are reused.
     */
    private void setData(List<PayWayRes> data) {
        if (mAdapter == null) {
            mAdapter = new PayWayAdapter(R.layout.item_payway, data);
            mRvList.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(data);
        }
    }

    static class PayWayParams {
        Activity activity;
        public List<PayWayRes> payWays;
        Builder.OnItemClickListener itemClickListener;
        DialogInterface.OnClickListener buttonListener;

        /**
         * A null list leaves the adapter uncreated, so the listener is only stored here. It is
         * attached later, when setNewData builds the adapter.
         */
        void applyTo(PayWayDialog dialog) {
            if (payWays != null ) {
                dialog.setData(payWays);
            }
            dialog.setItemOnClickListener(itemClickListener);

        }

    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final PayWayParams params;

        private Builder(Activity activity) {
            params = new PayWayParams();
            params.activity = activity;
        }

        public PayWayDialog create() {
            // The themed constructor runs initView first, so the RecyclerView exists before
            // applyTo writes data into it.
            final PayWayDialog dialog = new PayWayDialog(params.activity, R.style.custom_dialog_style);
            dialog.getWindow();
            params.applyTo(dialog);
            return dialog;
        }

        public Builder setButton(DialogInterface.OnClickListener listener) {
            params.buttonListener = listener;
            return this;
        }

        public Builder setItemOnClickListener(OnItemClickListener itemOnClickListener) {
            params.itemClickListener = itemOnClickListener;
            return this;
        }

        public Builder setData(List<PayWayRes> payWays) {
            params.payWays = payWays;
            return this;
        }

        public interface OnItemClickListener {
            void onItemClick(PayWayRes payWay);
        }


    }




        /**
         * If create() ran without data, no adapter exists yet. In that case this builds one and
         * then re-attaches the stored listener, because setItemOnClickListener returned early
         * before. Otherwise only the list is swapped and the attached listener stays.
         */
        public void setNewData(List<PayWayRes> data) {
            if (mAdapter == null) {
                setData(data);
                setItemOnClickListener(mItemClickListener);
                return;
            }
            mAdapter.setNewData(data);
        }


    /**
     * Stores the listener first so it survives when no adapter exists yet. With an adapter, it
     * wraps the listener in an adapter click handler.
     */
    private void setItemOnClickListener(Builder.OnItemClickListener itemOnClickListener) {
        mItemClickListener = itemOnClickListener;
        if (mAdapter == null) return;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener, a tap only closes the dialog. With one, a tap that
                // FastClickGuard flags returns before dismiss, so the dialog stays open and
                // nothing is reported.
                if( itemOnClickListener != null) {
                    if (FastClickGuard.isFastClick()) return;
                    // Looks up the tapped item by position in the adapter's current list, so the
                    // result reflects the data after any setNewData.
                    itemOnClickListener.onItemClick(mAdapter.getData().get(position));
                }
                dismiss();
                }
            });
     }


}
