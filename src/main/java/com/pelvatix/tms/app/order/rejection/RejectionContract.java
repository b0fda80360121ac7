/*
 * Declares the view and presenter interfaces for the rejection screen. The view receives toasts,
 * the uploaded image URLs and the final success call, and the presenter uploads images and submits
 * the rejection.
 */
package com.pelvatix.tms.app.order.rejection;

import android.content.Context;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class RejectionContract {

    interface RejectionView extends BaseView {
        void showToast(String msg);
        /**
         * images may be null when the user picked no photos.
         */
        void onImagesUploaded(List<String> images);
        void onRejectSuccess();
    }

    interface RejectionPresenter extends BasePresenter<RejectionView> {
        void uploadImages(Context context, ArrayList<ImageItem> imageItems);

        void submitRejection(List<String> images, String orderNo, String remark);
    }
}
