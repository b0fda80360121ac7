/*
 * Defines the pair used by the sign-image screen: ImagePresenter uploads selected images for a
 * delivery and demand, and ImageView2 receives toasts and, on success, the uploaded picture list.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.Context;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class OrderSignImageContract {

  interface ImageView2 extends BaseView {
    void showToast(String text);

    void onUploadSuccess(List<String> pictures);
  }

  interface ImagePresenter extends BasePresenter<ImageView2> {
    void uploadImages(Context context, ArrayList<ImageItem> selectedImages, String deliveryNo,
                      String demandId);
  }
}
