/*
 * Declares the two sides of the receipt screen. The view shows a loaded receipt, toasts and the
 * submit outcome. The presenter loads the receipt, uploads images and inserts or updates it,
 * calling back onImagesUploaded between upload and submit.
 */
package com.pelvatix.tms.app.order.receiptorder;

import android.content.Context;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectReceiptOrderRes;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 电子回执单
 */

public class ReceiptOrderContract {


    interface ReceiptOrderPresenter extends BasePresenter<ReceiptOrderView> {

        void uploadImages(Context context, ArrayList<ImageItem> imageUriList);

        /**
         * The activity passes its orderNo here, and the presenter sends it as the order number.
         */
        void loadReceipt(String orderNo);

        void updateReceipt(List<String> list, String remark, SelectReceiptOrderRes receipt);

        void insertReceipt(List<String> list, String remark, String orderNo);
    }

    interface ReceiptOrderView extends BaseView {

        void showReceipt(SelectReceiptOrderRes receipt);

        void showToast(String msg);

        void onImagesUploaded(List<String> list);

        void onSubmitSuccess(String msg);
    }

}
