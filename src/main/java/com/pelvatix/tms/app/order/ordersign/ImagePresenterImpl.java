/*
 * Uploads the images picked on the sign-image screen and then records them against a delivery.
 * Local images are compressed and sent in one multipart request. The returned strings are then
 * joined with commas and sent, together with the delivery number, the demand id and the session
 * group id, in a second request. Each callback checks view.isAlive() first. On final success the
 * view receives the uploaded list.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.Context;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.request.OrderShopSinnUploadPictureReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.compress.ImageCompressor;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ImagePresenterImpl implements OrderSignImageContract.ImagePresenter {
  private OrderSignImageContract.ImageView2 view;

  /**
   * Holds the compressed files of the latest call; cleared at the start of each uploadImages.
   */
  private ArrayList<File> imageFiles;

  private ImagePresenterImpl() {
    this.imageFiles = new ArrayList<>();
  }

  public static ImagePresenterImpl create() {
    return new ImagePresenterImpl();
  }

  @Override
  public void attachView(OrderSignImageContract.ImageView2 view) {
    this.view = PresenterBinder.bind(view);
  }

  @Override
  public void uploadImages(Context context, ArrayList<ImageItem> selectedImages, String deliveryNo,
                           String demandId) {
    imageFiles.clear();
    for (ImageItem imageItem : selectedImages) {
      // Remote images are skipped. If every image is remote or the list is empty, the method
      // returns with no request and no loading indicator.
      if (imageItem.isRemote) continue;
      File file = new File(imageItem.path);
      File imageFile = ImageCompressor.with(context).compress(file);
      imageFiles.add(imageFile);
    }
    if (CommonUtils.isEmptyCollection(imageFiles)) {
      return;
    }
    MultipartBody.Builder builder = new MultipartBody.Builder();
    for (File f : imageFiles) {
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/JPEG"), f);
      // Each file is added under the shared part name "image" with its own file name.
      builder.addFormDataPart("image", f.getName(), requestBody);
    }
    builder.setType(MultipartBody.FORM);
    MultipartBody multipartBody = builder.build();

    Call<HttpResult<List<String>>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
        .batchUploadFiles(multipartBody);
    // Loading is shown only after the request is built, and it is stopped in every callback branch
    // below.
    view.showLoading();
    call.enqueue(new ApiCallback<List<String>>() {

      @Override
      public void onSuccess(List<String> data) {
        if (!view.isAlive()) return;
        // A null list is reported as a failed upload, and the second request is not sent.
        if (data == null) {
          view.stopRefresh();
          view.showToast("上传图片失败");
          return;
        }
        submitPictures(deliveryNo, demandId, data);
      }

      @Override
      public void onApiError(ApiException exception) {
        if (!view.isAlive()) return;
        view.stopRefresh();
        view.handleResult(exception);
      }
    });
  }

  private void submitPictures(String deliveryNo, String demandId, List<String> pictures) {
    OrderShopSinnUploadPictureReq req = new OrderShopSinnUploadPictureReq();
    req.setDeliveryNo(deliveryNo);
    req.setDemandId(demandId);
    req.setGroupId(SessionManager.getGroupId());
    // The server gets one comma-joined string (for example, ["x","y"] as "x,y"), while the view
    // later gets the list itself.
    req.setPicture(CommonUtils.join(pictures, ","));
    ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
        .uploadPicture(req)
        .enqueue(new ApiCallback<Object>() {
          @Override
          public void onSuccess(Object data) {
            if (!view.isAlive()) return;
            view.stopRefresh();
            view.onUploadSuccess(pictures);
          }

          @Override
          public void onApiError(ApiException exception) {
            if (!view.isAlive()) return;
            view.stopRefresh();
            view.handleResult(exception);
          }
        });
  }

  @Override
  public void detachView() {

  }
}
